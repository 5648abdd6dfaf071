/*
 * Mixed helpers: an app open ad loader gated by flags and app settings, Kotlin-style list helpers,
 * ASCII case conversion, Vorbis identification and comment header parsing, MediaFormat setters,
 * little-endian byte conversion, a capacity growth rule and a case-insensitive content-length
 * check. readVorbisCommentHeader calls checkVorbisHeader first when asked to, and FFTView calls
 * throwIndexOverflow.
 */
package app.helper;

import android.content.Context;
import android.media.MediaFormat;

import com.google.android.gms.ads.internal.util.SettingsHolder;
import com.google.android.gms.internal.ads.AdFormatType;
import com.google.android.gms.internal.ads.AppOpenComponent;
import com.google.android.gms.internal.ads.CachingAdLoader;
import com.google.android.gms.internal.ads.NoOpAdLoader;
import com.google.android.gms.internal.ads.WrappedAdLoader;

import adsruntime.AdServices;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import vorbis.CommentHeader;

import adsinternal.AdExecutors;
import adsinternal.AdFlags;
import adsinternal.AdLoader;
import adsinternal.AdModule;
import adsinternal.AdRequestInfo;
import adsinternal.AdResultHolder;
import adsinternal.AdsConfig;
import adsinternal.AppSettingsSnapshot;
import adsinternal.BaseAd;
import adsinternal.ComponentBundle;
import adsinternal.ComponentFactory;
import adsinternal.ComponentRunner;
import adsinternal.ParsableBuffer;
import adsinternal.ParserException;
import adsinternal.RequestComponent;
import adsinternal.TaskExecutor;
import adsinternal.TextCharsets;

public class MediaCodecUtils {
    public static <AppOpenAdRequestComponent extends RequestComponent<AppOpenAd>, AppOpenAd extends BaseAd> AdLoader<AppOpenAdRequestComponent, AppOpenAd> buildAppOpenAd(Context context, AdRequestInfo requestInfo, ComponentFactory factory) {
        // A limit of zero or less disables app open ads and returns a loader that loads nothing.
        if (AdsConfig.INSTANCE.flags.get(AdFlags.appOpenAdLimit).intValue() > 0) {
            if (AdsConfig.INSTANCE.flags.get(AdFlags.appOpenSettingsCheck).booleanValue()) {
                SettingsHolder settings = (SettingsHolder) AdServices.INSTANCE.settingsSource.getSettings();
                AppSettingsSnapshot appSettings;
                // The snapshot reference is read while holding the holder's lock, and its enabled
                // flag is checked after the lock is released.
                synchronized (settings.lock) {
                    appSettings = settings.appSettings;
                }
                if (!appSettings.enabled) {
                    return new NoOpAdLoader<>();
                }
            }
            AdResultHolder holder = new AdResultHolder<>();
            // AdModule carries the result holder into the created components. The bundle's
            // component must be an AppOpenComponent for the configuration cast below.
            ComponentBundle bundle = factory.create(AdFormatType.AppOpen, context, requestInfo, new AdModule(holder));
            TaskExecutor executor = AdExecutors.main;
            // The runner and the caching loader both use the main executor, and the wrapped inner
            // loader wraps a no-op loader.
            return new CachingAdLoader<>(new WrappedAdLoader<>(new NoOpAdLoader<>()), new ComponentRunner<>(bundle.component, executor), bundle.requestHandler, ((AppOpenComponent) bundle.component).provider.configuration, executor);
        }
        return new NoOpAdLoader<>();
    }

    public static final <T> List<T> singleList(T element) {
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    public static final <T> List<T> toListOrEmpty(List<? extends T> list) {
        int size = list.size();
        if (size == 0) {
            // An empty input gives the shared EmptyList and a single element gives a fresh
            // singleton list; a longer list is returned itself, without a copy.
            return (List<T>) EmptyList.INSTANCE;
        }
        return size != 1 ? (List<T>) list : singleList(list.get(0));
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }


    public static  int bitLength(int value) {
        int length = 0;
        // Counts bits up to the highest set bit, so 5 (binary 101) gives 3. Zero and negative
        // values give 0 because the loop needs a positive value.
        while (value > 0) {
            length++;
            value >>>= 1;
        }
        return length;
    }

    public static String toLowerAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            //搜索大写
            char first = str.charAt(i);
            // A copy is made only once the first upper-case letter is found; with none, the same
            // instance comes back. For example, "abc" is returned as is and "aBc" becomes "abc".
            // Only A-Z change, and non-ASCII letters stay as they are.
            if (first >= 'A' && first <= 'Z') {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    //如果是大写，异或0x20转为小写
                    if (c >= 'A' && c <= 'Z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    /**
     * 写入 csd-0、csd-1 … 编解码器专用数据
     */
    public static  void setCodecSpecificData(MediaFormat mediaFormat, List<byte[]> list) {
        for (int i = 0; i < list.size(); i++) {
            // The index i becomes the key suffix, so the second array is stored as csd-1. wrap
            // shares the array, so later changes to it show through the format.
            mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap(list.get(i)));
        }
    }

    /**
     * Reads bytes[offset..offset+3] little-endian as an unsigned value in 0..4294967295. E.g. bytes
     * 01 00 00 80 give 2147483649.
     */
    public static long readUnsignedInt(byte[] bytes, int offset) {
        return (((long) (bytes[offset] & 0xFF))
                | ((((long) (bytes[offset + 1] & 0xFF)) << 8) | (((long) (bytes[offset + 2] & 0xFF)) << 16))
                | (((long) (bytes[offset + 3] & 0xFF)) << 24))
                & 4294967295L;
    }

    public static String toUpperAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            //搜索小写
            char first = str.charAt(i);
            // Mirror of toLowerAscii for a-z; for example, "Ab" becomes "AB" and an all-upper
            // string is returned as the same instance.
            if (first >= 'a' && first <= 'z') {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'a' && c <= 'z') {
                        //异或0x20来转换
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    public static CommentHeader readVorbisCommentHeader(ParsableBuffer buffer, boolean checkHeader, boolean checkFramingBit) throws ParserException {
        if (checkHeader) {
            // Header type 3 must come before the vorbis identifier, and a mismatch throws because
            // quiet is false.
            checkVorbisHeader(3, buffer, false);
        }
        // Each string is a little-endian 32-bit length followed by that many UTF-8 bytes, and the
        // length is cast to int.
        String vendor = buffer.readString((int) buffer.readLittleEndianUnsignedInt(), TextCharsets.UTF_8);
        long commentCount = buffer.readLittleEndianUnsignedInt();
        // Each comment needs at least its four-byte length, so a count above bytesLeft / 4 cannot
        // fit and is rejected before the array is allocated. For example, 40 bytes left allow at
        // most 10 comments.
        if (commentCount > buffer.bytesLeft() / 4) {
            throw ParserException.create("invalid comment count: " + commentCount, null);
        }
        String[] comments = new String[((int) commentCount)];
        for (int i = 0; i < commentCount; i++) {
            comments[i] = buffer.readString((int) buffer.readLittleEndianUnsignedInt(), TextCharsets.UTF_8);
        }
        // The framing bit is the low bit of the next byte, and it is read only when
        // checkFramingBit is set.
        if (checkFramingBit && (buffer.readUnsignedByte() & 1) == 0) {
            throw ParserException.create("framing bit expected to be set", null);
        }
        return new CommentHeader(vendor, comments);
    }

    /**
     * 判断是否不是无效值
     */
    public static void setIntegerIfSet(MediaFormat mediaFormat, String key, int value) {
        // -1 marks an unset value, so the key is left out of the format.
        if (value != -1) {
            mediaFormat.setInteger(key, value);
        }
    }

    /*
    为vorbis数据流检查报头类型和"vorbis"标识
     */
    public static boolean checkVorbisHeader(int headerType, ParsableBuffer buffer, boolean quiet) throws ParserException {
        // Seven bytes are needed: one type byte and six identifier characters.
        if (buffer.bytesLeft() < 7) {
            if (!quiet) {
                throw ParserException.create("too short header: " + buffer.bytesLeft(), null);
            }
        } else if (buffer.readUnsignedByte() != headerType) {
            if (!quiet) {
                String hexString = Integer.toHexString(headerType);
                throw ParserException.create("expected header type " + hexString, null);
            }
        } else if (buffer.readUnsignedByte() != 118 || buffer.readUnsignedByte() != 111 || buffer.readUnsignedByte() != 114 || buffer.readUnsignedByte() != 98 || buffer.readUnsignedByte() != 105 || buffer.readUnsignedByte() != 115) {
            if (!quiet) {
                throw ParserException.create("expected characters 'vorbis'", null);
            }
        } else {
            return true;
        }
        return false;
    }

    public static int growCapacity(int i) {
        // For example, 0 gives 1, 3 gives 5 and 12 gives 17; from 2^30 on, the result is
        // Integer.MAX_VALUE.
        if(i < 3) {
            return i+1;
        } else if(i < 1073741824) {
            // this is equivalent to i = 4/3*i
            return (int)(i/0.75F + 1.0F);
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Writes the low 32 bits of value little-endian into bytes[offset..offset+3] and discards the
     * higher bits.
     */
    public static void writeLittleEndianInt(byte[] bytes, long value, int offset) {
        for (int i = 0; i < 4; i++) {
            // For example, 0x01020304 is written as bytes 04 03 02 01.
            bytes[offset + i] = (byte) (255 & value);
            value >>= 8;
        }
    }

    public static boolean isContentLengthHeader(CharSequence name, CharSequence value) {
        // Reference equality with the literal is only a shortcut; equal text held in another
        // instance goes through the length and per-character checks below.
        if (value == "content-length") {
            return true;
        }
        if ("content-length".length() != value.length()) {
            return false;
        }
        // Go through each char of the header name.
        for (int i = 0; i < "content-length".length(); ++i) {
            int expected = "content-length".charAt(i);
            int actual = value.charAt(i);

            // Differing chars still match when both are the same ASCII letter in another case.
            if (expected != actual) {
                // Setting bit 0x20 gives the lower-case form; only letters may match this way.
                expected |= 32;
                actual |= 32;
                // For example, "Content-Length" matches, while "content_length" fails at the
                // separator because neither '-' nor '_' is a letter.
                if (('a' - 1 < expected) && (expected < 'z' + 1)) {
                    if (expected != actual) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        return true;
    }
}

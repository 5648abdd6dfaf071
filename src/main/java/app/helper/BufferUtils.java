/*
 * Small decoding helpers: unsigned and fixed-point reads from a ByteBuffer, lookup of a toolbar
 * child by its text, a status-to-code mapping, a java.vendor check, and building a UserInfo
 * targeting object from an ad request parcel.
 */
package app.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import adrequest.Gender;
import adrequest.StatusCode;

import adsinternal.AdRequestParcel;
import adsinternal.ValueSource;

import targeting.UserInfo;

public class BufferUtils {
    public static TextView findTextViewWithText(Toolbar toolbar, CharSequence text) {
        // Only direct children are checked and the first match is returned; TextUtils.equals
        // treats two null texts as equal.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (TextUtils.equals(textView.getText(), text)) {
                    return textView;
                }
            }
        }
        return null;
    }

    public static int getGenderCode(StatusCode statusCode) {
        // Ordinal 0 gives 1, ordinal 1 gives 3, ordinal 2 gives 2, and any later constant gives 0.
        int ordinal = statusCode.ordinal();
        if (ordinal == 0) {
            return 1;
        }
        if (ordinal != 1) {
            return ordinal != 2 ? 0 : 2;
        }
        return 3;
    }

    public static long readUInt32(ByteBuffer buffer) {
        // getInt follows the buffer's byte order, and a negative int gets 2^32 added, so -1
        // becomes 4294967295.
        long uint32 = buffer.getInt();
        return uint32 < 0 ? uint32 + 4294967296L : uint32;
    }

    public static boolean isAndroidProject() {
        // A missing property yields false because equals is called on the literal.
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }

    public static int readUInt16(ByteBuffer buffer) {
        int high = buffer.get();
        // Always big-endian, reading one byte at a time whatever the buffer's order; for example,
        // bytes 12 FF give 0x1200 + 255 = 4863.
        int i = (high < 0 ? high + 256 : high) << 8;
        int low = buffer.get();
        return i + (low < 0 ? low + 256 : low);
    }

    public static UserInfo buildUserInfo(AdRequestParcel request, boolean isTesting) {
        HashSet keywords;
        List list = request.keywords;
        if (list != null) {
            // Copying into a set drops duplicate keywords, and a null list stays null.
            keywords = new HashSet(list);
        } else {
            keywords = null;
        }
        int genderCode = request.genderCode;
        // genderCode 1 maps to MALE, 2 maps to FEMALE, and anything else maps to UNKNOWN.
        return new UserInfo(new Date(request.birthdayMillis), genderCode != 1 ? genderCode != 2 ? Gender.UNKNOWN : Gender.FEMALE : Gender.MALE, keywords, isTesting, request.location);
    }

    public static void addIfNotEmpty(List<String> list, ValueSource source) {
        String str = (String) source.get();
        if (!TextUtils.isEmpty(str)) {
            list.add(str);
        }
    }

    //两次读取32bit，高32位超出long范围时抛出异常
    public static long readUInt64(ByteBuffer buffer) {
        // A high word of 0x80000000 shifts to a negative long and throws after only four bytes are
        // consumed. A high word of 0x7FFFFFFF passes, and the low word is then added.
        long high = readUInt32(buffer) << 32;
        if (high >= 0) {
            return readUInt32(buffer) + high;
        }
        throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
    }

    //大端模式，取出16.16固定位小数
    public static double readFixed16_16(ByteBuffer buffer) {
        byte[] bytes = new byte[4];
        buffer.get(bytes);
        // The masks strip sign extension from each byte while the top byte keeps the sign. For
        // example, bytes 00 01 80 00 give 98304 / 65536 = 1.5, and FF FF 80 00 give -0.5.
        int value = ((bytes[0] << 24) & -16777216)
                | ((bytes[1] << 16) & 16711680)
                | ((bytes[2] << 8) & 65280)
                | ((bytes[3]) & 255);
        return value / 65536.0d;
    }

    //大端模式，取出2.30固定位
    public static double readFixed2_30(ByteBuffer buffer) {
        byte[] bytes = new byte[4];
        buffer.get(bytes);
        int value = ((bytes[0] << 24) & -16777216) | ((bytes[1] << 16) & 16711680) | ((bytes[2] << 8) & 65280) | ((bytes[3]) & 255);
        // Dividing by 2^30 leaves two integer bits; for example, 40 00 00 00 gives 1.0 and C0 00
        // 00 00 gives -1.0.
        return value / 1.073741824E9d;
    }
}

/*
 * Checks byte readers and writers, ASCII case helpers, a header-name match, small integer rules,
 * list shrinking and MediaFormat setters against hand-worked values. bytes builds a big-endian
 * buffer from int literals, keeping each value's low 8 bits, so 0xFF stays a full byte.
 */
package app.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinaryAndTextTest {
  private static ByteBuffer bytes(int... values) {
    byte[] array = new byte[values.length];
    for (int i = 0; i < values.length; i++) {
      array[i] = (byte) values[i];
    }
    return ByteBuffer.wrap(array);
  }

  @Test
  public void binaryFieldsReadUnsignedAndFixedPoint() {
    // Big-endian and unsigned: 0xFF01 = 65281, not negative.
    assertEquals(65281, BufferUtils.readUInt16(bytes(0xFF, 0x01)));
    // Thirty-two set bits read unsigned give 2^32 − 1, which needs a long.
    assertEquals(4294967295L, BufferUtils.readUInt32(bytes(0xFF, 0xFF, 0xFF, 0xFF)));
    // Upper word 1 and lower word 0xFFFFFFFF give 2^32 + 4294967295; a set top bit does not fit a
    // signed long and must throw.
    assertEquals((1L << 32) + 0xFFFFFFFFL,
        BufferUtils.readUInt64(bytes(0, 0, 0, 1, 0xFF, 0xFF, 0xFF, 0xFF)));
    assertThrows(RuntimeException.class, () -> BufferUtils.readUInt64(bytes(0x80, 0, 0, 0, 0, 0, 0, 0)));
    // 16.16 fixed point: integer part 1 and fraction 0x8000 / 65536 = 0.5, so 1.5.
    assertEquals(1.5, BufferUtils.readFixed16_16(bytes(0x00, 0x01, 0x80, 0x00)), 0);
    // 2.30 fixed point: 0xC0000000 as a signed int is −2^30, and dividing by 2^30 gives −1.0.
    assertEquals(-1.0, BufferUtils.readFixed2_30(bytes(0xC0, 0, 0, 0)), 0);

    byte[] array = new byte[6];
    // The low 32 bits, 0x80000001, are written little-endian from offset 1 as 01 00 00 80; bit 32
    // is dropped, and bytes 0 and 5 stay zero.
    MediaCodecUtils.writeLittleEndianInt(array, 0x1_8000_0001L, 1);
    assertArrayEquals(new byte[] {0, 1, 0, 0, (byte) 0x80, 0}, array);
    // The same four bytes read back unsigned give 0x80000001 = 2147483649.
    assertEquals(2147483649L, MediaCodecUtils.readUnsignedInt(array, 1));
    // The value is one second beyond the offset between the two epochs, so the result is 1000 ms
    // after the Java epoch.
    assertEquals(new Date(1000), DeviceUtils.fromMacTimestamp(2082844801L));
  }

  @Test
  public void asciiCaseChangesCopyOnlyWhenNeeded() {
    String lower = "content-length ä";
    // No ASCII letter needs changing, so the same instance comes back; non-ASCII letters such as Ä
    // are never converted.
    assertSame(lower, MediaCodecUtils.toLowerAscii(lower));
    assertEquals("content-length Ä", MediaCodecUtils.toLowerAscii("Content-LENGTH Ä"));
    String upper = "ABC-1";
    assertSame(upper, MediaCodecUtils.toUpperAscii(upper));
    assertEquals("ABC-1", MediaCodecUtils.toUpperAscii("aBc-1"));
  }

  @Test
  public void contentLengthHeaderIgnoresCaseOfLettersOnly() {
    // Letters match in any case, but the hyphen and the exact length must match.
    assertTrue(MediaCodecUtils.isContentLengthHeader(null, "Content-LENGTH"));
    assertFalse(MediaCodecUtils.isContentLengthHeader(null, "content_length"));
    assertFalse(MediaCodecUtils.isContentLengthHeader(null, "content-lengthx"));
    assertFalse(MediaCodecUtils.isContentLengthHeader(null, "content-lengtx"));
  }

  @Test
  public void numberRules() {
    // Bits needed to hold the value: 5 is 101 in binary, so 3; negative input gives 0.
    assertEquals(3, MediaCodecUtils.bitLength(5));
    assertEquals(0, MediaCodecUtils.bitLength(-5));
    // 12 maps to 17 (12 / 0.75 + 1), 2 maps to 3, and 2^30 is capped at Integer.MAX_VALUE.
    assertEquals(3, MediaCodecUtils.growCapacity(2));
    assertEquals(17, MediaCodecUtils.growCapacity(12));
    assertEquals(Integer.MAX_VALUE, MediaCodecUtils.growCapacity(1 << 30));
    // The result takes the divisor's sign: −7 = 3 × (−3) + 2, so the answer is 2 where % would
    // give −1.
    assertEquals(2, AdThreadUtils.floorMod(-7, 3));
    assertEquals(0, ClassUtils.clamp(-1, 0, 3));
    assertEquals(3, ClassUtils.clamp(5, 0, 3));
    // The Kotlin class for int maps to the boxed Integer, and a reference class maps to itself.
    assertEquals(Integer.class, ClassUtils.getJavaObjectType(Reflection.getOrCreateKotlinClass(int.class)));
    assertEquals(String.class, ClassUtils.getJavaObjectType(Reflection.getOrCreateKotlinClass(String.class)));
    assertThrows(ArithmeticException.class, MediaCodecUtils::throwIndexOverflow);
    assertFalse(BufferUtils.isAndroidProject());
  }

  @Test
  public void toListOrEmptyBySize() {
    // Empty input returns the shared EmptyList singleton.
    assertSame(EmptyList.INSTANCE, MediaCodecUtils.toListOrEmpty(Collections.emptyList()));
    List<String> one = Arrays.asList("a");
    List<String> single = MediaCodecUtils.toListOrEmpty(one);
    assertEquals(one, single);
    // A single element yields an equal list that rejects set, unlike the input from Arrays.asList,
    // so it is a new list.
    assertThrows(UnsupportedOperationException.class, () -> single.set(0, "b"));
    List<String> three = Arrays.asList("a", "b", "c");
    // Larger input is returned as the same instance.
    assertSame(three, MediaCodecUtils.toListOrEmpty(three));
  }

  @Test
  public void mediaFormatGetsCodecDataAndSetValuesOnly() {
    MediaFormat format = new MediaFormat();
    // Buffers go to csd-0 and csd-1 in list order; no key beyond the list size is set.
    MediaCodecUtils.setCodecSpecificData(format, Arrays.asList(new byte[] {1}, new byte[] {2, 3}));
    assertEquals(ByteBuffer.wrap(new byte[] {1}), format.getByteBuffer("csd-0"));
    assertEquals(ByteBuffer.wrap(new byte[] {2, 3}), format.getByteBuffer("csd-1"));
    assertNull(format.getByteBuffer("csd-2"));
    // −1 counts as unset and leaves the key out, while 480 is written.
    MediaCodecUtils.setIntegerIfSet(format, MediaFormat.KEY_WIDTH, -1);
    MediaCodecUtils.setIntegerIfSet(format, MediaFormat.KEY_HEIGHT, 480);
    assertFalse(format.containsKey(MediaFormat.KEY_WIDTH));
    assertEquals(480, format.getInteger(MediaFormat.KEY_HEIGHT));
  }
}

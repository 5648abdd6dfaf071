/*
 * Builds Vorbis comment headers byte by byte. It checks that the reader accepts a well-formed one
 * and that a wrong type, count, framing byte or magic throws ParserException. With the quiet
 * argument set, checkVorbisHeader returns false instead of throwing.
 */
package app.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import adsinternal.ParsableBuffer;
import adsinternal.ParserException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vorbis.CommentHeader;

@RunWith(RobolectricTestRunner.class)
public class VorbisHeaderTest {
  /** A comment header: type byte, "vorbis", vendor, the count given, the comments, framing byte. */
  private static ParsableBuffer header(int type, long count, int framing, String vendor, String... comments) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(type);
    out.writeBytes("vorbis".getBytes(StandardCharsets.US_ASCII));
    // Lengths and the count are 32-bit little-endian, each written through the one reused 4-byte
    // field.
    byte[] field = new byte[4];
    String[] strings = new String[comments.length + 1];
    strings[0] = vendor;
    System.arraycopy(comments, 0, strings, 1, comments.length);
    for (int i = 0; i < strings.length; i++) {
      byte[] text = strings[i].getBytes(StandardCharsets.UTF_8);
      MediaCodecUtils.writeLittleEndianInt(field, text.length, 0);
      out.writeBytes(field);
      out.writeBytes(text);
      // The count follows the vendor string and is written as given, so a test can declare more
      // comments than it supplies.
      if (i == 0) {
        MediaCodecUtils.writeLittleEndianInt(field, count, 0);
        out.writeBytes(field);
      }
    }
    // Framing byte last: 1 is accepted here, and 0 is rejected when framing is checked.
    out.write(framing);
    return new ParsableBuffer(out.toByteArray());
  }

  @Test
  public void wellFormedCommentHeaderParses() throws Exception {
    CommentHeader header = MediaCodecUtils.readVorbisCommentHeader(
        header(3, 2, 1, "Xiph", "TITLE=Tône", "ARTIST=Me"), true, true);
    assertEquals("Xiph", header.vendor);
    assertArrayEquals(new String[] {"TITLE=Tône", "ARTIST=Me"}, header.comments);
  }

  @Test
  public void malformedHeadersThrowOrReturnFalseWhenQuiet() throws Exception {
    // Type 1 where a comment header needs 3.
    assertThrows(ParserException.class,
        () -> MediaCodecUtils.readVorbisCommentHeader(header(1, 0, 1, "Xiph"), true, true));
    // The count says 3 but only one comment follows, so reading runs past the data.
    assertThrows(ParserException.class,
        () -> MediaCodecUtils.readVorbisCommentHeader(header(3, 3, 1, "Xiph", "A=1"), true, true));
    // Framing byte 0 with framing checks on.
    assertThrows(ParserException.class,
        () -> MediaCodecUtils.readVorbisCommentHeader(header(3, 1, 0, "Xiph", "A=1"), true, true));
    // Six zero bytes: the type byte is 0, not 3.
    assertThrows(ParserException.class,
        () -> MediaCodecUtils.checkVorbisHeader(3, new ParsableBuffer(new byte[6]), false));
    // Right type, but the magic differs in its last letter.
    ParsableBuffer notVorbis = new ParsableBuffer("\3vorbiz".getBytes(StandardCharsets.US_ASCII));
    assertThrows(ParserException.class, () -> MediaCodecUtils.checkVorbisHeader(3, notVorbis, false));

    // In quiet mode a type mismatch and zero bytes give false, and a proper type 3 header gives
    // true.
    assertFalse(MediaCodecUtils.checkVorbisHeader(1, header(3, 0, 1, "Xiph"), true));
    assertFalse(MediaCodecUtils.checkVorbisHeader(3, new ParsableBuffer(new byte[6]), true));
    assertTrue(MediaCodecUtils.checkVorbisHeader(3, header(3, 0, 1, "Xiph"), true));
    // Framing 0 is accepted when the last argument turns the framing check off.
    MediaCodecUtils.readVorbisCommentHeader(header(3, 1, 0, "Xiph", "A=1"), true, false);
  }
}

// Stand-in for the ads SDK's parsable byte buffer: reads over a byte array from a moving position.
package adsinternal;

import java.nio.charset.Charset;

public final class ParsableBuffer {
  private final byte[] data;

  private int position;

  public ParsableBuffer(byte[] data) {
    this.data = data;
  }

  public int bytesLeft() {
    return data.length - position;
  }

  public int readUnsignedByte() {
    return data[position++] & 0xFF;
  }

  public long readLittleEndianUnsignedInt() {
    long value = 0;
    for (int i = 0; i < 4; i++) {
      value |= ((long) readUnsignedByte()) << (8 * i);
    }
    return value;
  }

  public String readString(int length, Charset charset) {
    String value = new String(data, position, length, charset);
    position += length;
    return value;
  }
}

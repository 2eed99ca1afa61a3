package app.card;

import java.nio.ByteBuffer;

public abstract class ByteToIntConverter {
  /**
   * Four card bytes, most significant first, as a signed int: 00 00 4E 20 gives 20000.
   */
  public static int toInt(byte[] bytes) {
    return ByteBuffer.wrap(bytes).getInt();
  }
}

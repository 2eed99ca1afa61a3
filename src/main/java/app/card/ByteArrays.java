/*
 * Copies a slice of a byte array into a new array, turning range errors into one descriptive
 * RuntimeException.
 */
package app.card;

public abstract class ByteArrays {
  public static byte[] copyRange(byte[] source, int offset, int length) {
    byte[] result = new byte[length];
    try {
      System.arraycopy(source, offset, result, 0, length);
    } catch (ArrayIndexOutOfBoundsException e) {
      throw new RuntimeException("Incomplete data for build structure");
    }
    return result;
  }
}

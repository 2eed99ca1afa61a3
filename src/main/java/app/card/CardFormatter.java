/*
 * Turns a raw card reply into text: a hex serial from bytes 8 to 15 and a date from BCD bytes 21
 * to 24.
 */
package app.card;

import java.util.Arrays;

public abstract class CardFormatter {

  public static String toSerialNumber(byte[] response){
    final byte[] idBytes = Arrays.copyOfRange(response, 8, 16); // 0x08 a 0x0F
    // Convertir a hexadecimal
    final StringBuilder idHex = new StringBuilder();
    for (byte b : idBytes) {
      // %02X gives two uppercase digits per byte, negative bytes included, so 8 bytes yield 16
      // characters; 0x0A becomes 0A.
      idHex.append(String.format("%02X", b));
    }
    return idHex.toString();
  }

  public static String toDate(byte[] response){
    final byte[] currentDateRaw = Arrays.copyOfRange(response, 21, 23);
    final byte yearCorrection = response[23];
    final byte correctionIndicator = response[24];
    final StringBuilder bcdFormatted = new StringBuilder();
    for (byte b : currentDateRaw) {
      int high = (b >> 4) & 0x0F;
      int low = b & 0x0F;
      bcdFormatted.append((char) (high + '0')).append((char) (low + '0'));
    }

    // Each nibble becomes one digit: bytes 21-22 = 0x20 0x24, 23 = 0x05, 24 = 0x17 give
    // 17/05/2024. A nibble above 9 yields a non-digit and parseInt throws; replies under 25 bytes
    // throw on indexing.
    return String.format("%02d/%02d/%04d",
            Integer.parseInt(String.valueOf((char) (((correctionIndicator >> 4) & 0x0F) + '0')) + ((char) ((correctionIndicator & 0x0F) + '0'))),
            Integer.parseInt(String.valueOf((char)(((yearCorrection >> 4) & 0x0F) + '0')) + ((char) ((yearCorrection & 0x0F) + '0'))),
            Integer.parseInt(bcdFormatted.toString()));
  }

}

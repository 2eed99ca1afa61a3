package app.card;

/**
 * Holds fixed byte sequences, one per card command name, as static fields that every caller
 * shares.
 */
public abstract class CardCommands {
  public static final byte[] selectCommand = {0x00, (byte) 0xA4, 0x04, 0x00, 0x07, (byte) 0xD4, 0x10, 0x00, 0x00, 0x03, 0x00, 0x01};
  public static final byte[] getResultCommand = {(byte) 0x90, 0x4C, 0x00, 0x00, 0x04};
  public static final byte[] readRecordCommand = {0x00, (byte) 0xB0, (byte) 0x86, 0x00, 0x42};
  public static final byte[] readLogCommand = {0x00, (byte) 0xB2, 0x01, 0x24, 0x2E};
}

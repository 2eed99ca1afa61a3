package co.zaldenia.vsam.library;

/**
 * Shared by the message and its builder, so readers accept either. getStatusValue returns the raw
 * wire number. getStatus maps unknown numbers to UNRECOGNIZED. Unset strings read as "" rather
 * than null.
 */
public interface TransactionDataOrBuilder extends
    // @@protoc_insertion_point(interface_extends:TransactionData)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>.OperationStatus status = 1;</code>
   * @return The enum numeric value on the wire for status.
   */
  int getStatusValue();
  /**
   * <code>.OperationStatus status = 1;</code>
   * @return The status.
   */
  co.zaldenia.vsam.library.OperationStatus getStatus();

  /**
   * <code>string dateTime = 2;</code>
   * @return The dateTime.
   */
  String getDateTime();
  /**
   * <code>string dateTime = 2;</code>
   * @return The bytes for dateTime.
   */
  com.google.protobuf.ByteString
      getDateTimeBytes();

  /**
   * <code>int32 amount = 3;</code>
   * @return The amount.
   */
  int getAmount();

  /**
   * <code>int32 balanceBefore = 4;</code>
   * @return The balanceBefore.
   */
  int getBalanceBefore();

  /**
   * <code>int32 balanceAfter = 5;</code>
   * @return The balanceAfter.
   */
  int getBalanceAfter();

  /**
   * <code>string rechargeId = 6;</code>
   * @return The rechargeId.
   */
  String getRechargeId();
  /**
   * <code>string rechargeId = 6;</code>
   * @return The bytes for rechargeId.
   */
  com.google.protobuf.ByteString
      getRechargeIdBytes();
}

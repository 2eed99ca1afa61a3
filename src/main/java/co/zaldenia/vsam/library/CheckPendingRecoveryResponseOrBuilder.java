package co.zaldenia.vsam.library;

public interface CheckPendingRecoveryResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:CheckPendingRecoveryResponse)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>bool isAvailable = 1;</code>
   * @return The isAvailable.
   */
  boolean getIsAvailable();

  /**
   * <code>string until = 2;</code>
   * @return The until.
   */
  java.lang.String getUntil();
  /**
   * <code>string until = 2;</code>
   * @return The bytes for until.
   */
  com.google.protobuf.ByteString
      getUntilBytes();

  /**
   * <code>string cardId = 3;</code>
   * @return The cardId.
   */
  java.lang.String getCardId();
  /**
   * <code>string cardId = 3;</code>
   * @return The bytes for cardId.
   */
  com.google.protobuf.ByteString
      getCardIdBytes();
}

package co.zaldenia.vsam.library;

/**
 * Protobuf type {@code CheckPendingRecoveryResponse}
 */
public  final class CheckPendingRecoveryResponse extends
    com.google.protobuf.GeneratedMessageLite<
        CheckPendingRecoveryResponse, CheckPendingRecoveryResponse.Builder> implements
    CheckPendingRecoveryResponseOrBuilder {
  private CheckPendingRecoveryResponse() {
    cardId_ = "";
    until_ = "";
  }
  public static final int ISAVAILABLE_FIELD_NUMBER = 1;
  private boolean isAvailable_;
  /**
   * <code>bool isAvailable = 1;</code>
   * @return The isAvailable.
   */
  @java.lang.Override
  public boolean getIsAvailable() {
    return isAvailable_;
  }
  /**
   * <code>bool isAvailable = 1;</code>
   * @param value The isAvailable to set.
   */
  private void setIsAvailable(boolean value) {

    isAvailable_ = value;
  }
  /**
   * <code>bool isAvailable = 1;</code>
   */
  private void clearIsAvailable() {

    isAvailable_ = false;
  }

  public static final int UNTIL_FIELD_NUMBER = 2;
  private String until_;
  /**
   * <code>string until = 2;</code>
   * @return The until.
   */
  @java.lang.Override
  public String getUntil() {
    return until_;
  }
  /**
   * <code>string until = 2;</code>
   * @return The bytes for until.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUntilBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(until_);
  }
  /**
   * <code>string until = 2;</code>
   * @param value The until to set.
   */
  private void setUntil(
      String value) {
    value.getClass();
  
    until_ = value;
  }
  /**
   * <code>string until = 2;</code>
   */
  private void clearUntil() {

    until_ = getDefaultInstance().getUntil();
  }
  /**
   * <code>string until = 2;</code>
   * @param value The bytes for until to set.
   */
  private void setUntilBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    until_ = value.toStringUtf8();

  }

  public static final int CARDID_FIELD_NUMBER = 3;
  private String cardId_;
  /**
   * <code>string cardId = 3;</code>
   * @return The cardId.
   */
  @java.lang.Override
  public String getCardId() {
    return cardId_;
  }
  /**
   * <code>string cardId = 3;</code>
   * @return The bytes for cardId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCardIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cardId_);
  }
  /**
   * <code>string cardId = 3;</code>
   * @param value The cardId to set.
   */
  private void setCardId(
      String value) {
    value.getClass();
  
    cardId_ = value;
  }
  /**
   * <code>string cardId = 3;</code>
   */
  private void clearCardId() {

    cardId_ = getDefaultInstance().getCardId();
  }
  /**
   * <code>string cardId = 3;</code>
   * @param value The bytes for cardId to set.
   */
  private void setCardIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    cardId_ = value.toStringUtf8();

  }

  public static CheckPendingRecoveryResponse parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CheckPendingRecoveryResponse parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CheckPendingRecoveryResponse parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CheckPendingRecoveryResponse parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CheckPendingRecoveryResponse parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CheckPendingRecoveryResponse parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CheckPendingRecoveryResponse parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CheckPendingRecoveryResponse parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CheckPendingRecoveryResponse parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CheckPendingRecoveryResponse parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CheckPendingRecoveryResponse parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CheckPendingRecoveryResponse parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(co.zaldenia.vsam.library.CheckPendingRecoveryResponse prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static com.google.protobuf.Parser<CheckPendingRecoveryResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Protobuf type {@code CheckPendingRecoveryResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        co.zaldenia.vsam.library.CheckPendingRecoveryResponse, Builder> implements
      co.zaldenia.vsam.library.CheckPendingRecoveryResponseOrBuilder {
    // Construct using co.zaldenia.vsam.library.CheckPendingRecoveryResponse.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>bool isAvailable = 1;</code>
     * @return The isAvailable.
     */
    @java.lang.Override
    public boolean getIsAvailable() {
      return instance.getIsAvailable();
    }
    /**
     * <code>bool isAvailable = 1;</code>
     * @param value The isAvailable to set.
     * @return This builder for chaining.
     */
    public Builder setIsAvailable(boolean value) {
      copyOnWrite();
      instance.setIsAvailable(value);
      return this;
    }
    /**
     * <code>bool isAvailable = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsAvailable() {
      copyOnWrite();
      instance.clearIsAvailable();
      return this;
    }

    /**
     * <code>string until = 2;</code>
     * @return The until.
     */
    @java.lang.Override
    public String getUntil() {
      return instance.getUntil();
    }
    /**
     * <code>string until = 2;</code>
     * @return The bytes for until.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUntilBytes() {
      return instance.getUntilBytes();
    }
    /**
     * <code>string until = 2;</code>
     * @param value The until to set.
     * @return This builder for chaining.
     */
    public Builder setUntil(
        String value) {
      copyOnWrite();
      instance.setUntil(value);
      return this;
    }
    /**
     * <code>string until = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearUntil() {
      copyOnWrite();
      instance.clearUntil();
      return this;
    }
    /**
     * <code>string until = 2;</code>
     * @param value The bytes for until to set.
     * @return This builder for chaining.
     */
    public Builder setUntilBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUntilBytes(value);
      return this;
    }

    /**
     * <code>string cardId = 3;</code>
     * @return The cardId.
     */
    @java.lang.Override
    public String getCardId() {
      return instance.getCardId();
    }
    /**
     * <code>string cardId = 3;</code>
     * @return The bytes for cardId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCardIdBytes() {
      return instance.getCardIdBytes();
    }
    /**
     * <code>string cardId = 3;</code>
     * @param value The cardId to set.
     * @return This builder for chaining.
     */
    public Builder setCardId(
        String value) {
      copyOnWrite();
      instance.setCardId(value);
      return this;
    }
    /**
     * <code>string cardId = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearCardId() {
      copyOnWrite();
      instance.clearCardId();
      return this;
    }
    /**
     * <code>string cardId = 3;</code>
     * @param value The bytes for cardId to set.
     * @return This builder for chaining.
     */
    public Builder setCardIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCardIdBytes(value);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      co.zaldenia.vsam.library.CheckPendingRecoveryResponse.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new co.zaldenia.vsam.library.CheckPendingRecoveryResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "isAvailable_",
            "until_",
            "cardId_",
          };
          java.lang.String info =
              "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0007\u0002\u0208\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<co.zaldenia.vsam.library.CheckPendingRecoveryResponse> parser = PARSER;
        if (parser == null) {
          synchronized (co.zaldenia.vsam.library.CheckPendingRecoveryResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<co.zaldenia.vsam.library.CheckPendingRecoveryResponse>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final co.zaldenia.vsam.library.CheckPendingRecoveryResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CheckPendingRecoveryResponse();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CheckPendingRecoveryResponse.class, DEFAULT_INSTANCE);
  }

  public static co.zaldenia.vsam.library.CheckPendingRecoveryResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CheckPendingRecoveryResponse> PARSER;
}

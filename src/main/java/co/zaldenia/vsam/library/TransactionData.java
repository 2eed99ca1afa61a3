package co.zaldenia.vsam.library;

public final class TransactionData extends
    com.google.protobuf.GeneratedMessageLite<
        TransactionData, TransactionData.Builder> implements
    // @@protoc_insertion_point(message_implements:TransactionData)
    TransactionDataOrBuilder {
  private TransactionData() {
    dateTime_ = "";
    rechargeId_ = "";
  }
  public static final int STATUS_FIELD_NUMBER = 1;
  private int status_;
  /**
   * <code>.OperationStatus status = 1;</code>
   * @return The enum numeric value on the wire for status.
   */
  @java.lang.Override
  public int getStatusValue() {
    return status_;
  }
  /**
   * <code>.OperationStatus status = 1;</code>
   * @return The status.
   */
  @java.lang.Override
  public co.zaldenia.vsam.library.OperationStatus getStatus() {
    co.zaldenia.vsam.library.OperationStatus result = co.zaldenia.vsam.library.OperationStatus.forNumber(status_);
    return result == null ? co.zaldenia.vsam.library.OperationStatus.UNRECOGNIZED : result;
  }
  /**
   * <code>.OperationStatus status = 1;</code>
   * @param value The enum numeric value on the wire for status to set.
   */
  private void setStatusValue(int value) {
      status_ = value;
    
  }
  /**
   * <code>.OperationStatus status = 1;</code>
   * @param value The status to set.
   */
  private void setStatus(co.zaldenia.vsam.library.OperationStatus value) {
    status_ = value.getNumber();
    
  }
  /**
   * <code>.OperationStatus status = 1;</code>
   */
  private void clearStatus() {
    
    status_ = 0;
  }

  public static final int DATETIME_FIELD_NUMBER = 2;
  private String dateTime_;
  /**
   * <code>string dateTime = 2;</code>
   * @return The dateTime.
   */
  @java.lang.Override
  public String getDateTime() {
    return dateTime_;
  }
  /**
   * <code>string dateTime = 2;</code>
   * @return The bytes for dateTime.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDateTimeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(dateTime_);
  }
  /**
   * <code>string dateTime = 2;</code>
   * @param value The dateTime to set.
   */
  private void setDateTime(
      String value) {
    value.getClass();
  
    dateTime_ = value;
  }
  /**
   * <code>string dateTime = 2;</code>
   */
  private void clearDateTime() {

    dateTime_ = getDefaultInstance().getDateTime();
  }
  /**
   * <code>string dateTime = 2;</code>
   * @param value The bytes for dateTime to set.
   */
  private void setDateTimeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    dateTime_ = value.toStringUtf8();

  }

  public static final int AMOUNT_FIELD_NUMBER = 3;
  private int amount_;
  /**
   * <code>int32 amount = 3;</code>
   * @return The amount.
   */
  @java.lang.Override
  public int getAmount() {
    return amount_;
  }
  /**
   * <code>int32 amount = 3;</code>
   * @param value The amount to set.
   */
  private void setAmount(int value) {
    
    amount_ = value;
  }
  /**
   * <code>int32 amount = 3;</code>
   */
  private void clearAmount() {
    
    amount_ = 0;
  }

  public static final int BALANCEBEFORE_FIELD_NUMBER = 4;
  private int balanceBefore_;
  /**
   * <code>int32 balanceBefore = 4;</code>
   * @return The balanceBefore.
   */
  @java.lang.Override
  public int getBalanceBefore() {
    return balanceBefore_;
  }
  /**
   * <code>int32 balanceBefore = 4;</code>
   * @param value The balanceBefore to set.
   */
  private void setBalanceBefore(int value) {
    
    balanceBefore_ = value;
  }
  /**
   * <code>int32 balanceBefore = 4;</code>
   */
  private void clearBalanceBefore() {
    
    balanceBefore_ = 0;
  }

  public static final int BALANCEAFTER_FIELD_NUMBER = 5;
  private int balanceAfter_;
  /**
   * <code>int32 balanceAfter = 5;</code>
   * @return The balanceAfter.
   */
  @java.lang.Override
  public int getBalanceAfter() {
    return balanceAfter_;
  }
  /**
   * <code>int32 balanceAfter = 5;</code>
   * @param value The balanceAfter to set.
   */
  private void setBalanceAfter(int value) {
    
    balanceAfter_ = value;
  }
  /**
   * <code>int32 balanceAfter = 5;</code>
   */
  private void clearBalanceAfter() {
    
    balanceAfter_ = 0;
  }

  public static final int RECHARGEID_FIELD_NUMBER = 6;
  private String rechargeId_;
  /**
   * <code>string rechargeId = 6;</code>
   * @return The rechargeId.
   */
  @java.lang.Override
  public String getRechargeId() {
    return rechargeId_;
  }
  /**
   * <code>string rechargeId = 6;</code>
   * @return The bytes for rechargeId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRechargeIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(rechargeId_);
  }
  /**
   * <code>string rechargeId = 6;</code>
   * @param value The rechargeId to set.
   */
  private void setRechargeId(
      String value) {
    value.getClass();
  
    rechargeId_ = value;
  }
  /**
   * <code>string rechargeId = 6;</code>
   */
  private void clearRechargeId() {

    rechargeId_ = getDefaultInstance().getRechargeId();
  }
  /**
   * <code>string rechargeId = 6;</code>
   * @param value The bytes for rechargeId to set.
   */
  private void setRechargeIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    rechargeId_ = value.toStringUtf8();

  }

  public static co.zaldenia.vsam.library.TransactionData parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static co.zaldenia.vsam.library.TransactionData parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static co.zaldenia.vsam.library.TransactionData parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static co.zaldenia.vsam.library.TransactionData parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static co.zaldenia.vsam.library.TransactionData parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static co.zaldenia.vsam.library.TransactionData parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static co.zaldenia.vsam.library.TransactionData parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static co.zaldenia.vsam.library.TransactionData parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static co.zaldenia.vsam.library.TransactionData parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static co.zaldenia.vsam.library.TransactionData parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static co.zaldenia.vsam.library.TransactionData parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static co.zaldenia.vsam.library.TransactionData parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(co.zaldenia.vsam.library.TransactionData prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code TransactionData}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        co.zaldenia.vsam.library.TransactionData, Builder> implements
      // @@protoc_insertion_point(builder_implements:TransactionData)
      co.zaldenia.vsam.library.TransactionDataOrBuilder {
    // Construct using co.zaldenia.vsam.library.TransactionData.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.OperationStatus status = 1;</code>
     * @return The enum numeric value on the wire for status.
     */
    @java.lang.Override
    public int getStatusValue() {
      return instance.getStatusValue();
    }
    /**
     * <code>.OperationStatus status = 1;</code>
     * @param value The enum numeric value on the wire for status to set.
     * @return This builder for chaining.
     */
    public Builder setStatusValue(int value) {
      copyOnWrite();
      instance.setStatusValue(value);
      return this;
    }
    /**
     * <code>.OperationStatus status = 1;</code>
     * @return The status.
     */
    @java.lang.Override
    public co.zaldenia.vsam.library.OperationStatus getStatus() {
      return instance.getStatus();
    }
    /**
     * <code>.OperationStatus status = 1;</code>
     * @param value The status to set.
     * @return This builder for chaining.
     */
    public Builder setStatus(co.zaldenia.vsam.library.OperationStatus value) {
      copyOnWrite();
      instance.setStatus(value);
      return this;
    }
    /**
     * <code>.OperationStatus status = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearStatus() {
      copyOnWrite();
      instance.clearStatus();
      return this;
    }

    /**
     * <code>string dateTime = 2;</code>
     * @return The dateTime.
     */
    @java.lang.Override
    public String getDateTime() {
      return instance.getDateTime();
    }
    /**
     * <code>string dateTime = 2;</code>
     * @return The bytes for dateTime.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDateTimeBytes() {
      return instance.getDateTimeBytes();
    }
    /**
     * <code>string dateTime = 2;</code>
     * @param value The dateTime to set.
     * @return This builder for chaining.
     */
    public Builder setDateTime(
        String value) {
      copyOnWrite();
      instance.setDateTime(value);
      return this;
    }
    /**
     * <code>string dateTime = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearDateTime() {
      copyOnWrite();
      instance.clearDateTime();
      return this;
    }
    /**
     * <code>string dateTime = 2;</code>
     * @param value The bytes for dateTime to set.
     * @return This builder for chaining.
     */
    public Builder setDateTimeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDateTimeBytes(value);
      return this;
    }

    /**
     * <code>int32 amount = 3;</code>
     * @return The amount.
     */
    @java.lang.Override
    public int getAmount() {
      return instance.getAmount();
    }
    /**
     * <code>int32 amount = 3;</code>
     * @param value The amount to set.
     * @return This builder for chaining.
     */
    public Builder setAmount(int value) {
      copyOnWrite();
      instance.setAmount(value);
      return this;
    }
    /**
     * <code>int32 amount = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearAmount() {
      copyOnWrite();
      instance.clearAmount();
      return this;
    }

    /**
     * <code>int32 balanceBefore = 4;</code>
     * @return The balanceBefore.
     */
    @java.lang.Override
    public int getBalanceBefore() {
      return instance.getBalanceBefore();
    }
    /**
     * <code>int32 balanceBefore = 4;</code>
     * @param value The balanceBefore to set.
     * @return This builder for chaining.
     */
    public Builder setBalanceBefore(int value) {
      copyOnWrite();
      instance.setBalanceBefore(value);
      return this;
    }
    /**
     * <code>int32 balanceBefore = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearBalanceBefore() {
      copyOnWrite();
      instance.clearBalanceBefore();
      return this;
    }

    /**
     * <code>int32 balanceAfter = 5;</code>
     * @return The balanceAfter.
     */
    @java.lang.Override
    public int getBalanceAfter() {
      return instance.getBalanceAfter();
    }
    /**
     * <code>int32 balanceAfter = 5;</code>
     * @param value The balanceAfter to set.
     * @return This builder for chaining.
     */
    public Builder setBalanceAfter(int value) {
      copyOnWrite();
      instance.setBalanceAfter(value);
      return this;
    }
    /**
     * <code>int32 balanceAfter = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearBalanceAfter() {
      copyOnWrite();
      instance.clearBalanceAfter();
      return this;
    }

    /**
     * <code>string rechargeId = 6;</code>
     * @return The rechargeId.
     */
    @java.lang.Override
    public String getRechargeId() {
      return instance.getRechargeId();
    }
    /**
     * <code>string rechargeId = 6;</code>
     * @return The bytes for rechargeId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRechargeIdBytes() {
      return instance.getRechargeIdBytes();
    }
    /**
     * <code>string rechargeId = 6;</code>
     * @param value The rechargeId to set.
     * @return This builder for chaining.
     */
    public Builder setRechargeId(
        String value) {
      copyOnWrite();
      instance.setRechargeId(value);
      return this;
    }
    /**
     * <code>string rechargeId = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearRechargeId() {
      copyOnWrite();
      instance.clearRechargeId();
      return this;
    }
    /**
     * <code>string rechargeId = 6;</code>
     * @param value The bytes for rechargeId to set.
     * @return This builder for chaining.
     */
    public Builder setRechargeIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRechargeIdBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:TransactionData)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new co.zaldenia.vsam.library.TransactionData();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "status_",
            "dateTime_",
            "amount_",
            "balanceBefore_",
            "balanceAfter_",
            "rechargeId_",
          };
          String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\f\u0002\u0208" +
              "\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<co.zaldenia.vsam.library.TransactionData> parser = PARSER;
        if (parser == null) {
          synchronized (co.zaldenia.vsam.library.TransactionData.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<co.zaldenia.vsam.library.TransactionData>(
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


  // @@protoc_insertion_point(class_scope:TransactionData)
  private static final co.zaldenia.vsam.library.TransactionData DEFAULT_INSTANCE;
  static {
    TransactionData defaultInstance = new TransactionData();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      TransactionData.class, defaultInstance);
  }

  public static co.zaldenia.vsam.library.TransactionData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<TransactionData> PARSER;

  public static com.google.protobuf.Parser<TransactionData> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

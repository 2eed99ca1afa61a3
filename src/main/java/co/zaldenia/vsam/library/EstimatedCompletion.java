package co.zaldenia.vsam.library;

/**
 * Protobuf type {@code EstimatedCompletion}
 */
public final class EstimatedCompletion extends
    com.google.protobuf.GeneratedMessageLite<
        EstimatedCompletion, EstimatedCompletion.Builder> implements
    // @@protoc_insertion_point(message_implements:EstimatedCompletion)
    EstimatedCompletionOrBuilder {
  private EstimatedCompletion() {
  }
  public static final int COUNTTRANSACTIONCARDSTEPS_FIELD_NUMBER = 1;
  private int countTransactionCardSteps_;
  /**
   * <code>int32 countTransactionCardSteps = 1;</code>
   * @return The countTransactionCardSteps.
   */
  @java.lang.Override
  public int getCountTransactionCardSteps() {
    return countTransactionCardSteps_;
  }
  /**
   * <code>int32 countTransactionCardSteps = 1;</code>
   * @param value The countTransactionCardSteps to set.
   */
  private void setCountTransactionCardSteps(int value) {
    
    countTransactionCardSteps_ = value;
  }
  /**
   * <code>int32 countTransactionCardSteps = 1;</code>
   */
  private void clearCountTransactionCardSteps() {
    
    countTransactionCardSteps_ = 0;
  }

  public static final int REMAININGSTEPS_FIELD_NUMBER = 2;
  private int remainingSteps_;
  /**
   * <code>int32 remainingSteps = 2;</code>
   * @return The remainingSteps.
   */
  @java.lang.Override
  public int getRemainingSteps() {
    return remainingSteps_;
  }
  /**
   * <code>int32 remainingSteps = 2;</code>
   * @param value The remainingSteps to set.
   */
  private void setRemainingSteps(int value) {
    
    remainingSteps_ = value;
  }
  /**
   * <code>int32 remainingSteps = 2;</code>
   */
  private void clearRemainingSteps() {
    
    remainingSteps_ = 0;
  }

  public static final int ESTIMATEDTIMENEXTSTEP_FIELD_NUMBER = 3;
  private int estimatedTimeNextStep_;
  /**
   * <code>int32 estimatedTimeNextStep = 3;</code>
   * @return The estimatedTimeNextStep.
   */
  @java.lang.Override
  public int getEstimatedTimeNextStep() {
    return estimatedTimeNextStep_;
  }
  /**
   * <code>int32 estimatedTimeNextStep = 3;</code>
   * @param value The estimatedTimeNextStep to set.
   */
  private void setEstimatedTimeNextStep(int value) {
    
    estimatedTimeNextStep_ = value;
  }
  /**
   * <code>int32 estimatedTimeNextStep = 3;</code>
   */
  private void clearEstimatedTimeNextStep() {
    
    estimatedTimeNextStep_ = 0;
  }

  public static co.zaldenia.vsam.library.EstimatedCompletion parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static co.zaldenia.vsam.library.EstimatedCompletion parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static co.zaldenia.vsam.library.EstimatedCompletion parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static co.zaldenia.vsam.library.EstimatedCompletion parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static co.zaldenia.vsam.library.EstimatedCompletion parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static co.zaldenia.vsam.library.EstimatedCompletion parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static co.zaldenia.vsam.library.EstimatedCompletion parseFrom(
      java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static co.zaldenia.vsam.library.EstimatedCompletion parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static co.zaldenia.vsam.library.EstimatedCompletion parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static co.zaldenia.vsam.library.EstimatedCompletion parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(co.zaldenia.vsam.library.EstimatedCompletion prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code EstimatedCompletion}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        co.zaldenia.vsam.library.EstimatedCompletion, Builder> implements
      // @@protoc_insertion_point(builder_implements:EstimatedCompletion)
      co.zaldenia.vsam.library.EstimatedCompletionOrBuilder {
    // Construct using co.zaldenia.vsam.library.EstimatedCompletion.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int32 countTransactionCardSteps = 1;</code>
     * @return The countTransactionCardSteps.
     */
    @java.lang.Override
    public int getCountTransactionCardSteps() {
      return instance.getCountTransactionCardSteps();
    }
    /**
     * <code>int32 countTransactionCardSteps = 1;</code>
     * @param value The countTransactionCardSteps to set.
     * @return This builder for chaining.
     */
    public Builder setCountTransactionCardSteps(int value) {
      copyOnWrite();
      instance.setCountTransactionCardSteps(value);
      return this;
    }
    /**
     * <code>int32 countTransactionCardSteps = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearCountTransactionCardSteps() {
      copyOnWrite();
      instance.clearCountTransactionCardSteps();
      return this;
    }

    /**
     * <code>int32 remainingSteps = 2;</code>
     * @return The remainingSteps.
     */
    @java.lang.Override
    public int getRemainingSteps() {
      return instance.getRemainingSteps();
    }
    /**
     * <code>int32 remainingSteps = 2;</code>
     * @param value The remainingSteps to set.
     * @return This builder for chaining.
     */
    public Builder setRemainingSteps(int value) {
      copyOnWrite();
      instance.setRemainingSteps(value);
      return this;
    }
    /**
     * <code>int32 remainingSteps = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearRemainingSteps() {
      copyOnWrite();
      instance.clearRemainingSteps();
      return this;
    }

    /**
     * <code>int32 estimatedTimeNextStep = 3;</code>
     * @return The estimatedTimeNextStep.
     */
    @java.lang.Override
    public int getEstimatedTimeNextStep() {
      return instance.getEstimatedTimeNextStep();
    }
    /**
     * <code>int32 estimatedTimeNextStep = 3;</code>
     * @param value The estimatedTimeNextStep to set.
     * @return This builder for chaining.
     */
    public Builder setEstimatedTimeNextStep(int value) {
      copyOnWrite();
      instance.setEstimatedTimeNextStep(value);
      return this;
    }
    /**
     * <code>int32 estimatedTimeNextStep = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearEstimatedTimeNextStep() {
      copyOnWrite();
      instance.clearEstimatedTimeNextStep();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:EstimatedCompletion)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new co.zaldenia.vsam.library.EstimatedCompletion();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "countTransactionCardSteps_",
            "remainingSteps_",
            "estimatedTimeNextStep_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004" +
              "\u0003\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<co.zaldenia.vsam.library.EstimatedCompletion> parser = PARSER;
        if (parser == null) {
          synchronized (co.zaldenia.vsam.library.EstimatedCompletion.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<co.zaldenia.vsam.library.EstimatedCompletion>(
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


  // @@protoc_insertion_point(class_scope:EstimatedCompletion)
  private static final co.zaldenia.vsam.library.EstimatedCompletion DEFAULT_INSTANCE;
  static {
    EstimatedCompletion defaultInstance = new EstimatedCompletion();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      EstimatedCompletion.class, defaultInstance);
  }

  public static co.zaldenia.vsam.library.EstimatedCompletion getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<EstimatedCompletion> PARSER;

  public static com.google.protobuf.Parser<EstimatedCompletion> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

package co.zaldenia.vsam.library;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code CardLoadResponse}
 */
public  final class CardLoadResponse extends
    GeneratedMessageLite<
        CardLoadResponse, CardLoadResponse.Builder> implements
    CardLoadResponseOrBuilder {
  private CardLoadResponse() {
    cardCommands_ = emptyProtobufList();
  }

  public interface CardCommandOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>.CardCommandName commandName = 1;</code>
     */
    CardCommandName getCommandName();
    /**
     * <code>.CardCommandName commandName = 1;</code>
     */
    int getCommandNameValue();

    /**
     * <code>string encryptedCardCommand = 2;</code>
     */
    String getEncryptedCardCommand();
    /**
     * <code>string encryptedCardCommand = 2;</code>
     */
    ByteString getEncryptedCardCommandBytes();
  }

  /**
   * Protobuf type {@code CardLoadResponse.CardCommand}
   */
  public static final class CardCommand extends
      GeneratedMessageLite<
          CardCommand, CardCommand.Builder> implements
      CardCommandOrBuilder {
    private CardCommand() {
      encryptedCardCommand_ = "";
    }
    /**
     * Builder for {@code CardLoadResponse.CardCommand}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          CardCommand, Builder> implements
        CardCommandOrBuilder {
      // Construct using CardLoadResponse.CardCommand.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.CardCommandName commandName = 1;</code>
       */
      @Override
      public int getCommandNameValue() {
        return instance.getCommandNameValue();
      }
      /**
       * <code>.CardCommandName commandName = 1;</code>
       */
      @Override
      public CardCommandName getCommandName() {
        return instance.getCommandName();
      }
      /**
       * <code>.CardCommandName commandName = 1;</code>
       */
      public Builder setCommandNameValue(int value) {
        copyOnWrite();
        instance.setCommandNameValue(value);
        return this;
      }
      /**
       * <code>.CardCommandName commandName = 1;</code>
       */
      public Builder setCommandName(CardCommandName value) {
        copyOnWrite();
        instance.setCommandName(value);
        return this;
      }
      /**
       * <code>.CardCommandName commandName = 1;</code>
       */
      public Builder clearCommandName() {
        copyOnWrite();
        instance.clearCommandName();
        return this;
      }

      /**
       * <code>string encryptedCardCommand = 2;</code>
       */
      @Override
      public String getEncryptedCardCommand() {
        return instance.getEncryptedCardCommand();
      }
      /**
       * <code>string encryptedCardCommand = 2;</code>
       */
      @Override
      public ByteString
          getEncryptedCardCommandBytes() {
        return instance.getEncryptedCardCommandBytes();
      }
      /**
       * <code>string encryptedCardCommand = 2;</code>
       */
      public Builder setEncryptedCardCommand(
          String value) {
        copyOnWrite();
        instance.setEncryptedCardCommand(value);
        return this;
      }
      /**
       * <code>string encryptedCardCommand = 2;</code>
       */
      public Builder clearEncryptedCardCommand() {
        copyOnWrite();
        instance.clearEncryptedCardCommand();
        return this;
      }
      /**
       * <code>string encryptedCardCommand = 2;</code>
       */
      public Builder setEncryptedCardCommandBytes(
          ByteString value) {
        copyOnWrite();
        instance.setEncryptedCardCommandBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CardCommand();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
              "commandName_",
              "encryptedCardCommand_",
          };
          String info =
              "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\f\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (CardCommand.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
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


    private static final CardCommand DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CardCommand();
      GeneratedMessageLite.registerDefaultInstance(CardCommand.class, DEFAULT_INSTANCE);
    }

    /**
     * @return A builder
     * 
     * Protobuf type {@code CardLoadResponse.CardCommand}
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CardCommand other) {
      return DEFAULT_INSTANCE.createBuilder(other);
    }

    public static final int COMMANDNAME_FIELD_NUMBER = 1;
    private int commandName_;
    /**
     * <code>.CardCommandName commandName = 1;</code>
     */
    @Override
    public int getCommandNameValue() {
      return commandName_;
    }
    /**
     * <code>.CardCommandName commandName = 1;</code>
     */
    @Override
    public CardCommandName getCommandName() {
      CardCommandName result = CardCommandName.forNumber(commandName_);
      return result == null ? CardCommandName.UNRECOGNIZED : result;
    }
    /**
     * <code>.CardCommandName commandName = 1;</code>
     */
    private void setCommandNameValue(int value) {
      commandName_ = value;
    }
    /**
     * <code>.CardCommandName commandName = 1;</code>
     */
    private void setCommandName(CardCommandName value) {
      commandName_ = value.getNumber();
      
    }
    /**
     * <code>.CardCommandName commandName = 1;</code>
     */
    private void clearCommandName() {
      
      commandName_ = 0;
    }

    public static final int ENCRYPTEDCARDCOMMAND_FIELD_NUMBER = 2;
    private String encryptedCardCommand_;
    /**
     * <code>string encryptedCardCommand = 2;</code>
     */
    @Override
    public String getEncryptedCardCommand() {
      return encryptedCardCommand_;
    }
    /**
     * <code>string encryptedCardCommand = 2;</code>
     */
    @Override
    public ByteString
        getEncryptedCardCommandBytes() {
      return ByteString.copyFromUtf8(encryptedCardCommand_);
    }
    /**
     * <code>string encryptedCardCommand = 2;</code>
     */
    private void setEncryptedCardCommand(
        String value) {
      value.getClass();
  
      encryptedCardCommand_ = value;
    }
    /**
     * <code>string encryptedCardCommand = 2;</code>
     */
    private void clearEncryptedCardCommand() {
      
      encryptedCardCommand_ = getDefaultInstance().getEncryptedCardCommand();
    }
    /**
     * <code>string encryptedCardCommand = 2;</code>
     */
    private void setEncryptedCardCommandBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      encryptedCardCommand_ = value.toStringUtf8();
      
    }

    public static CardCommand parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CardCommand parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CardCommand parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CardCommand parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CardCommand parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CardCommand parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CardCommand parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CardCommand parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CardCommand parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CardCommand parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CardCommand parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CardCommand parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CardCommand getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CardCommand> PARSER;

    public static Parser<CardCommand> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * Builder for {@code CardLoadResponse}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        CardLoadResponse, Builder> implements
      CardLoadResponseOrBuilder {
    // Construct using CardLoadResponse.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
     */
    @Override
    public List<CardCommand> getCardCommandsList() {
      return Collections.unmodifiableList(
          instance.getCardCommandsList());
    }
    /**
     * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
     */
    @Override
    public int getCardCommandsCount() {
      return instance.getCardCommandsCount();
    }/**
     * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
     */
    @Override
    public CardCommand getCardCommands(int index) {
      return instance.getCardCommands(index);
    }
    /**
     * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
     */
    public Builder setCardCommands(
        int index, CardCommand value) {
      copyOnWrite();
      instance.setCardCommands(index, value);
      return this;
    }
    /**
     * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
     */
    public Builder setCardCommands(
        int index, CardCommand.Builder builderForValue) {
      copyOnWrite();
      instance.setCardCommands(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
     */
    public Builder addCardCommands(CardCommand value) {
      copyOnWrite();
      instance.addCardCommands(value);
      return this;
    }
    /**
     * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
     */
    public Builder addCardCommands(
        int index, CardCommand value) {
      copyOnWrite();
      instance.addCardCommands(index, value);
      return this;
    }
    /**
     * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
     */
    public Builder addCardCommands(
        CardCommand.Builder builderForValue) {
      copyOnWrite();
      instance.addCardCommands(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
     */
    public Builder addCardCommands(
        int index, CardCommand.Builder builderForValue) {
      copyOnWrite();
      instance.addCardCommands(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
     */
    public Builder addAllCardCommands(
        Iterable<? extends CardCommand> values) {
      copyOnWrite();
      instance.addAllCardCommands(values);
      return this;
    }
    /**
     * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
     */
    public Builder clearCardCommands() {
      copyOnWrite();
      instance.clearCardCommands();
      return this;
    }
    /**
     * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
     */
    public Builder removeCardCommands(int index) {
      copyOnWrite();
      instance.removeCardCommands(index);
      return this;
    }

    /**
     * <code>.TransactionData transactionData = 2;</code>
     */
    @Override
    public boolean hasTransactionData() {
      return instance.hasTransactionData();
    }/**
     * <code>.TransactionData transactionData = 2;</code>
     */
    @Override
    public TransactionData getTransactionData() {
      return instance.getTransactionData();
    }
    /**
     * <code>.TransactionData transactionData = 2;</code>
     */
    public Builder setTransactionData(TransactionData value) {
      copyOnWrite();
      instance.setTransactionData(value);
      return this;
    }
    /**
     * <code>.TransactionData transactionData = 2;</code>
     */
    public Builder setTransactionData(
        TransactionData.Builder builderForValue) {
      copyOnWrite();
      instance.setTransactionData(builderForValue.build());
      return this;
    }
    /**
     * <code>.TransactionData transactionData = 2;</code>
     */
    public Builder mergeTransactionData(TransactionData value) {
      copyOnWrite();
      instance.mergeTransactionData(value);
      return this;
    }
    /**
     * <code>.TransactionData transactionData = 2;</code>
     */
    public Builder clearTransactionData() {
      copyOnWrite();
      instance.clearTransactionData();
      return this;
    }

    /**
     * <code>.EstimatedCompletion estimatedCompletion = 3;</code>
     */
    @Override
    public boolean hasEstimatedCompletion() {
      return instance.hasEstimatedCompletion();
    }/**
     * <code>.EstimatedCompletion estimatedCompletion = 3;</code>
     */
    @Override
    public EstimatedCompletion getEstimatedCompletion() {
      return instance.getEstimatedCompletion();
    }
    /**
     * <code>.EstimatedCompletion estimatedCompletion = 3;</code>
     */
    public Builder setEstimatedCompletion(EstimatedCompletion value) {
      copyOnWrite();
      instance.setEstimatedCompletion(value);
      return this;
    }
    /**
     * <code>.EstimatedCompletion estimatedCompletion = 3;</code>
     */
    public Builder setEstimatedCompletion(
        EstimatedCompletion.Builder builderForValue) {
      copyOnWrite();
      instance.setEstimatedCompletion(builderForValue.build());
      return this;
    }
    /**
     * <code>.EstimatedCompletion estimatedCompletion = 3;</code>
     */
    public Builder mergeEstimatedCompletion(EstimatedCompletion value) {
      copyOnWrite();
      instance.mergeEstimatedCompletion(value);
      return this;
    }
    /**
     * <code>.EstimatedCompletion estimatedCompletion = 3;</code>
     */
    public Builder clearEstimatedCompletion() {
      copyOnWrite();
      instance.clearEstimatedCompletion();
      return this;
    }
  }
  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CardLoadResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
            "cardCommands_",
            CardCommand.class,
            "transactionData_",
            "estimatedCompletion_",
        };
        String info =
            "\0\u0003\0\0\u0001\u0003\u0003\0\u0001\0\u0001\u001b\u0002\t\u0003\t";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {    synchronized (CardLoadResponse.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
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

  public static final int CARDCOMMANDS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<CardCommand> cardCommands_;
  /**
   * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
   */
  @Override
  public List<CardCommand> getCardCommandsList() {
    return cardCommands_;
  }
  public List<? extends CardCommandOrBuilder>
      getCardCommandsOrBuilderList() {
    return cardCommands_;
  }
  /**
   * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
   */
  @Override
  public int getCardCommandsCount() {
    return cardCommands_.size();
  }/**
   * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
   */
  @Override
  public CardCommand getCardCommands(int index) {
    return cardCommands_.get(index);
  }
  public CardCommandOrBuilder getCardCommandsOrBuilder(
      int index) {
    return cardCommands_.get(index);
  }
  private void ensureCardCommandsIsMutable() {
    Internal.ProtobufList<CardCommand> tmp = cardCommands_;
    if (!tmp.isModifiable()) {
      cardCommands_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
   */
  private void setCardCommands(
      int index, CardCommand value) {
    value.getClass();
  ensureCardCommandsIsMutable();
    cardCommands_.set(index, value);
  }
  /**
   * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
   */
  private void addCardCommands(CardCommand value) {
    value.getClass();
  ensureCardCommandsIsMutable();
    cardCommands_.add(value);
  }
  /**
   * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
   */
  private void addCardCommands(
      int index, CardCommand value) {
    value.getClass();
  ensureCardCommandsIsMutable();
    cardCommands_.add(index, value);
  }
  /**
   * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
   */
  private void addAllCardCommands(
      Iterable<? extends CardCommand> values) {
    ensureCardCommandsIsMutable();
    AbstractMessageLite.addAll(
        values, cardCommands_);
  }
  /**
   * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
   */
  private void clearCardCommands() {
    cardCommands_ = emptyProtobufList();
  }
  /**
   * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
   */
  private void removeCardCommands(int index) {
    ensureCardCommandsIsMutable();
    cardCommands_.remove(index);
  }

  public static final int TRANSACTIONDATA_FIELD_NUMBER = 2;
  private TransactionData transactionData_;
  /**
   * <code>.TransactionData transactionData = 2;</code>
   */
  @Override
  public boolean hasTransactionData() {
    return transactionData_ != null;
  }
  /**
   * <code>.TransactionData transactionData = 2;</code>
   */
  @Override
  public TransactionData getTransactionData() {
    return transactionData_ == null ? TransactionData.getDefaultInstance() : transactionData_;
  }
  /**
   * <code>.TransactionData transactionData = 2;</code>
   */
  private void setTransactionData(TransactionData value) {
    value.getClass();
  transactionData_ = value;
    
  }
  /**
   * <code>.TransactionData transactionData = 2;</code>
   */
  private void mergeTransactionData(TransactionData value) {
    value.getClass();
  if (transactionData_ != null &&
        transactionData_ != TransactionData.getDefaultInstance()) {
      transactionData_ =
        TransactionData.newBuilder(transactionData_).mergeFrom(value).buildPartial();
    } else {
      transactionData_ = value;
    }
    
  }
  /**
   * <code>.TransactionData transactionData = 2;</code>
   */
  private void clearTransactionData() {  transactionData_ = null;
    
  }

  public static final int ESTIMATEDCOMPLETION_FIELD_NUMBER = 3;
  private EstimatedCompletion estimatedCompletion_;
  /**
   * <code>.EstimatedCompletion estimatedCompletion = 3;</code>
   */
  @Override
  public boolean hasEstimatedCompletion() {
    return estimatedCompletion_ != null;
  }
  /**
   * <code>.EstimatedCompletion estimatedCompletion = 3;</code>
   */
  @Override
  public EstimatedCompletion getEstimatedCompletion() {
    return estimatedCompletion_ == null ? EstimatedCompletion.getDefaultInstance() : estimatedCompletion_;
  }
  /**
   * <code>.EstimatedCompletion estimatedCompletion = 3;</code>
   */
  private void setEstimatedCompletion(EstimatedCompletion value) {
    value.getClass();
  estimatedCompletion_ = value;
    
  }
  /**
   * <code>.EstimatedCompletion estimatedCompletion = 3;</code>
   */
  private void mergeEstimatedCompletion(EstimatedCompletion value) {
    value.getClass();
  if (estimatedCompletion_ != null &&
        estimatedCompletion_ != EstimatedCompletion.getDefaultInstance()) {
      estimatedCompletion_ =
        EstimatedCompletion.newBuilder(estimatedCompletion_).mergeFrom(value).buildPartial();
    } else {
      estimatedCompletion_ = value;
    }
    
  }
  /**
   * <code>.EstimatedCompletion estimatedCompletion = 3;</code>
   */
  private void clearEstimatedCompletion() {  estimatedCompletion_ = null;
    
  }

  public static CardLoadResponse parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CardLoadResponse parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CardLoadResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CardLoadResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CardLoadResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CardLoadResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CardLoadResponse parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CardLoadResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CardLoadResponse parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CardLoadResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CardLoadResponse parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CardLoadResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static CardLoadResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<CardLoadResponse> PARSER;

  public static Parser<CardLoadResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private static final CardLoadResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CardLoadResponse();
    GeneratedMessageLite.registerDefaultInstance(CardLoadResponse.class, DEFAULT_INSTANCE);
  }
  /**
   * @return A builder
   * 
   * Protobuf type {@code CardLoadResponse}
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CardLoadResponse other) {
    return DEFAULT_INSTANCE.createBuilder(other);
  }
}

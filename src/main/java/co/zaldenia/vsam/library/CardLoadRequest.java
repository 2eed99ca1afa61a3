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
import java.util.List;

public final class CardLoadRequest extends
        GeneratedMessageLite<CardLoadRequest,
                CardLoadRequest.Builder> implements
        CardLoadRequestOrBuilder {
    private CardLoadRequest() {
        cardResponses_ = emptyProtobufList();
        rechargeId_ = "";
        linkedCards_ = emptyProtobufList();
    }

    public interface CardResponseOrBuilder extends
            MessageLiteOrBuilder {
        CardCommandName getCommandName();

        int getCommandNameValue();

        String getEncryptedCardResponse();

        ByteString getEncryptedCardResponseBytes();

        String getStatusWord();

        ByteString getStatusWordBytes();

        boolean getIsOK();
    }

    public static final class CardResponse extends GeneratedMessageLite<CardResponse, CardResponse.Builder> implements CardResponseOrBuilder {
        private CardResponse() {
            commandName_ = 0;
            encryptedCardResponse_ = "";
            statusWord_ = "";
        }

        @Override
        public CardCommandName getCommandName() {
            CardCommandName result = CardCommandName.forNumber(commandName_);
            return result == null ? CardCommandName.UNRECOGNIZED : result;
        }

        @Override
        public int getCommandNameValue() {
            return commandName_;
        }

        public static final int COMMANDNAME_FIELD_NUMBER = 1;
        private int commandName_;

        @Override
        public String getEncryptedCardResponse() {
            return encryptedCardResponse_;
        }

        @Override
        public ByteString getEncryptedCardResponseBytes() {
            return ByteString.copyFromUtf8(encryptedCardResponse_);
        }

        public static final int ENCRYPTEDCARDRESPONSE_FIELD_NUMBER = 2;
        private String encryptedCardResponse_;

        @Override
        public String getStatusWord() {
            return statusWord_;
        }

        @Override
        public ByteString getStatusWordBytes() {
            return ByteString.copyFromUtf8(statusWord_);
        }

        public static final int STATUSWORD_FIELD_NUMBER = 3;
        private String statusWord_;

        @Override
        public boolean getIsOK() {
            return isOK_;
        }

        public static final int ISOK_FIELD_NUMBER = 4;
        private boolean isOK_;

        public static CardResponse parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CardResponse parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CardResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CardResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CardResponse parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CardResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CardResponse parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CardResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CardResponse parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CardResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CardResponse parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CardResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(CardResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        CardResponse, Builder> implements
                CardResponseOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public CardCommandName getCommandName() {
                return instance.getCommandName();
            }

            @Override
            public int getCommandNameValue() {
                return instance.getCommandNameValue();
            }

            /**
             * <code>.co.zaldenia.vsam.library.CardCommandName commandName = 1;</code>
             * @param value The enum numeric value on the wire for commandName to set.
             * @return This builder for chaining.
             */
            public Builder setCommandNameValue(int value) {
                copyOnWrite();
                instance.setCommandNameValue(value);
                return this;
            }

            /**
             * <code>.co.zaldenia.vsam.library.CardCommandName commandName = 1;</code>
             * @param value The commandName to set.
             * @return This builder for chaining.
             */
            public Builder setCommandName(CardCommandName value) {
                copyOnWrite();
                instance.setCommandName(value);
                return this;
            }

            /**
             * <code>.co.zaldenia.vsam.library.CardCommandName commandName = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearCommandName() {
                copyOnWrite();
                instance.clearCommandName();
                return this;
            }

            /**
             * <code>string encryptedCardResponse = 2;</code>
             * @return The encryptedCardResponse.
             */
            @Override
            public String getEncryptedCardResponse() {
                return instance.getEncryptedCardResponse();
            }
            /**
             * <code>string encryptedCardResponse = 2;</code>
             * @return The bytes for encryptedCardResponse.
             */
            @Override
            public ByteString
            getEncryptedCardResponseBytes() {
                return instance.getEncryptedCardResponseBytes();
            }
            /**
             * <code>string encryptedCardResponse = 2;</code>
             * @param value The encryptedCardResponse to set.
             * @return This builder for chaining.
             */
            public Builder setEncryptedCardResponse(
                    String value) {
                copyOnWrite();
                instance.setEncryptedCardResponse(value);
                return this;
            }
            /**
             * <code>string encryptedCardResponse = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearEncryptedCardResponse() {
                copyOnWrite();
                instance.clearEncryptedCardResponse();
                return this;
            }
            /**
             * <code>string encryptedCardResponse = 2;</code>
             * @param value The bytes for encryptedCardResponse to set.
             * @return This builder for chaining.
             */
            public Builder setEncryptedCardResponseBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setEncryptedCardResponseBytes(value);
                return this;
            }

            /**
             * <code>string statusWord = 3;</code>
             * @return The statusWord.
             */
            @Override
            public String getStatusWord() {
                return instance.getStatusWord();
            }
            /**
             * <code>string statusWord = 3;</code>
             * @return The bytes for statusWord.
             */
            @Override
            public ByteString
            getStatusWordBytes() {
                return instance.getStatusWordBytes();
            }
            /**
             * <code>string statusWord = 3;</code>
             * @param value The statusWord to set.
             * @return This builder for chaining.
             */
            public Builder setStatusWord(
                    String value) {
                copyOnWrite();
                instance.setStatusWord(value);
                return this;
            }
            /**
             * <code>string statusWord = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearStatusWord() {
                copyOnWrite();
                instance.clearStatusWord();
                return this;
            }
            /**
             * <code>string statusWord = 3;</code>
             * @param value The bytes for statusWord to set.
             * @return This builder for chaining.
             */
            public Builder setStatusWordBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setStatusWordBytes(value);
                return this;
            }

            /**
             * <code>bool isOK = 4;</code>
             * @return The isOK.
             */
            @Override
            public boolean getIsOK() {
                return instance.getIsOK();
            }
            /**
             * <code>bool isOK = 4;</code>
             * @param value The isOK to set.
             * @return This builder for chaining.
             */
            public Builder setIsOK(boolean value) {
                copyOnWrite();
                instance.setIsOK(value);
                return this;
            }
            /**
             * <code>bool isOK = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearIsOK() {
                copyOnWrite();
                instance.clearIsOK();
                return this;
            }
        }
        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CardResponse();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "commandName_",
                            "encryptedCardResponse_",
                            "statusWord_",
                            "isOK_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\f\u0002\u0208"
                                    + "\u0003\u0208\u0004\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<CardResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (CardResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<CardResponse>(DEFAULT_INSTANCE);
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

        private void setCommandNameValue(int value) {
            commandName_ = value;
        }

        private void setCommandName(CardCommandName value) {
            commandName_ = value.getNumber();
        }

        private void clearCommandName() {
            commandName_ = 0;
        }

        @SuppressWarnings("NullableProblems")
        private void setEncryptedCardResponse(
                String value) {
            value.getClass();
            encryptedCardResponse_ = value;
        }

        private void clearEncryptedCardResponse() {
            encryptedCardResponse_ = getDefaultInstance().getEncryptedCardResponse();
        }

        private void setEncryptedCardResponseBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            encryptedCardResponse_ = value.toStringUtf8();
        }

        @SuppressWarnings("NullableProblems")
        private void setStatusWord(
                String value) {
            value.getClass();
            statusWord_ = value;
        }

        private void clearStatusWord() {
            statusWord_ = getDefaultInstance().getStatusWord();
        }

        private void setStatusWordBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            statusWord_ = value.toStringUtf8();
        }

        private void setIsOK(boolean value) {
            isOK_ = value;
        }

        private void clearIsOK() {
            isOK_ = false;
        }

        public static CardResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CardResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static final CardResponse DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new CardResponse();
            GeneratedMessageLite.registerDefaultInstance(
                    CardResponse.class, DEFAULT_INSTANCE);
        }

        private static volatile Parser<CardResponse> PARSER;
    }

    @Override
    public List<CardResponse> getCardResponsesList() {
        return cardResponses_;
    }

    public List<? extends CardResponseOrBuilder>
    getCardResponsesOrBuilderList() {
        return cardResponses_;
    }

    @Override
    public int getCardResponsesCount() {
        return cardResponses_.size();
    }

    @Override
    public CardResponse getCardResponses(
            int index) {
        return cardResponses_.get(index);
    }

    public CardResponseOrBuilder getCardResponsesOrBuilder(
            int index) {
        return cardResponses_.get(index);
    }

    public static final int CARDRESPONSES_FIELD_NUMBER = 1;
    private Internal.ProtobufList<CardResponse> cardResponses_;

    @Override
    public String getRechargeId() {
        return rechargeId_;
    }

    @Override
    public ByteString getRechargeIdBytes() {
        return ByteString.copyFromUtf8(rechargeId_);
    }

    @Override
    public boolean hasRechargeId() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    public static final int RECHARGEID_FIELD_NUMBER = 2;
    private String rechargeId_;

    @Override
    public RechargeType getRechargeType() {
        RechargeType result = RechargeType.forNumber(rechargeType_);
        return result == null ? RechargeType.UNRECOGNIZED : result;
    }

    @Override
    public int getRechargeTypeValue() {
        return rechargeType_;
    }

    @Override
    public boolean hasRechargeType() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    public static final int RECHARGETYPE_FIELD_NUMBER = 3;
    private int rechargeType_;

    @Override
    public int getAmount() {
        return amount_;
    }

    @Override
    public boolean hasAmount() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    public static final int AMOUNT_FIELD_NUMBER = 4;
    private int amount_;

    @Override
    public List<String> getLinkedCardsList() {
        return linkedCards_;
    }

    @Override
    public int getLinkedCardsCount() {
        return linkedCards_.size();
    }

    @Override
    public String getLinkedCards(
            int index) {
        return linkedCards_.get(index);
    }

    @Override
    public ByteString
    getLinkedCardsBytes(int index) {
        return ByteString.copyFromUtf8(linkedCards_.get(index));
    }

    public static final int LINKEDCARDS_FIELD_NUMBER = 5;
    private Internal.ProtobufList<String> linkedCards_;

    public static CardLoadRequest parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CardLoadRequest parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CardLoadRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CardLoadRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CardLoadRequest parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CardLoadRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CardLoadRequest parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CardLoadRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CardLoadRequest parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CardLoadRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CardLoadRequest parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CardLoadRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CardLoadRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code co.zaldenia.vsam.library.CardLoadRequest}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CardLoadRequest, Builder> implements
            CardLoadRequestOrBuilder {
        // Construct using co.zaldenia.vsam.library.CardLoadRequest.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        // repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;
        @Override
        public List<CardResponse> getCardResponsesList() {
            return java.util.Collections.unmodifiableList(
                    instance.getCardResponsesList());
        }
        @Override
        public int getCardResponsesCount() {
            return instance.getCardResponsesCount();
        }/**
         * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
         */
        @Override
        public CardResponse getCardResponses(int index) {
            return instance.getCardResponses(index);
        }
        /**
         * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
         */
        public Builder setCardResponses(
                int index, CardResponse value) {
            copyOnWrite();
            instance.setCardResponses(index, value);
            return this;
        }
        /**
         * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
         */
        public Builder setCardResponses(
                int index, CardResponse.Builder builderForValue) {
            copyOnWrite();
            instance.setCardResponses(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
         */
        public Builder addCardResponses(CardResponse value) {
            copyOnWrite();
            instance.addCardResponses(value);
            return this;
        }
        /**
         * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
         */
        public Builder addCardResponses(
                int index, CardResponse value) {
            copyOnWrite();
            instance.addCardResponses(index, value);
            return this;
        }
        /**
         * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
         */
        public Builder addCardResponses(
                CardResponse.Builder builderForValue) {
            copyOnWrite();
            instance.addCardResponses(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
         */
        public Builder addCardResponses(
                int index, CardResponse.Builder builderForValue) {
            copyOnWrite();
            instance.addCardResponses(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
         */
        public Builder addAllCardResponses(
                Iterable<? extends CardResponse> values) {
            copyOnWrite();
            instance.addAllCardResponses(values);
            return this;
        }
        /**
         * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
         */
        public Builder clearCardResponses() {
            copyOnWrite();
            instance.clearCardResponses();
            return this;
        }
        /**
         * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
         */
        public Builder removeCardResponses(int index) {
            copyOnWrite();
            instance.removeCardResponses(index);
            return this;
        }

        /**
         * <code>string rechargeId = 2;</code>
         * @return Whether the rechargeId field is set.
         */
        @Override
        public boolean hasRechargeId() {
            return instance.hasRechargeId();
        }
        /**
         * <code>string rechargeId = 2;</code>
         * @return The rechargeId.
         */
        @Override
        public String getRechargeId() {
            return instance.getRechargeId();
        }
        /**
         * <code>string rechargeId = 2;</code>
         * @return The bytes for rechargeId.
         */
        @Override
        public ByteString
        getRechargeIdBytes() {
            return instance.getRechargeIdBytes();
        }
        /**
         * <code>string rechargeId = 2;</code>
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
         * <code>string rechargeId = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearRechargeId() {
            copyOnWrite();
            instance.clearRechargeId();
            return this;
        }
        /**
         * <code>string rechargeId = 2;</code>
         * @param value The bytes for rechargeId to set.
         * @return This builder for chaining.
         */
        public Builder setRechargeIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setRechargeIdBytes(value);
            return this;
        }

        /**
         * <code>.co.zaldenia.vsam.library.RechargeType rechargeType = 3;</code>
         * @return Whether the rechargeType field is set.
         */
        @Override
        public boolean hasRechargeType() {
            return instance.hasRechargeType();
        }
        /**
         * <code>.co.zaldenia.vsam.library.RechargeType rechargeType = 3;</code>
         * @return The enum numeric value on the wire for rechargeType.
         */
        @Override
        public int getRechargeTypeValue() {
            return instance.getRechargeTypeValue();
        }
        /**
         * <code>.co.zaldenia.vsam.library.RechargeType rechargeType = 3;</code>
         * @param value The enum numeric value on the wire for rechargeType to set.
         * @return This builder for chaining.
         */
        public Builder setRechargeTypeValue(int value) {
            copyOnWrite();
            instance.setRechargeTypeValue(value);
            return this;
        }
        /**
         * <code>.co.zaldenia.vsam.library.RechargeType rechargeType = 3;</code>
         * @return The rechargeType.
         */
        @Override
        public RechargeType getRechargeType() {
            return instance.getRechargeType();
        }
        /**
         * <code>.co.zaldenia.vsam.library.RechargeType rechargeType = 3;</code>
         * @param value The rechargeType to set.
         * @return This builder for chaining.
         */
        public Builder setRechargeType(RechargeType value) {
            copyOnWrite();
            instance.setRechargeType(value);
            return this;
        }
        /**
         * <code>.co.zaldenia.vsam.library.RechargeType rechargeType = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearRechargeType() {
            copyOnWrite();
            instance.clearRechargeType();
            return this;
        }

        /**
         * <code>int32 amount = 4;</code>
         * @return Whether the amount field is set.
         */
        @Override
        public boolean hasAmount() {
            return instance.hasAmount();
        }
        /**
         * <code>int32 amount = 4;</code>
         * @return The amount.
         */
        @Override
        public int getAmount() {
            return instance.getAmount();
        }
        /**
         * <code>int32 amount = 4;</code>
         * @param value The amount to set.
         * @return This builder for chaining.
         */
        public Builder setAmount(int value) {
            copyOnWrite();
            instance.setAmount(value);
            return this;
        }
        /**
         * <code>int32 amount = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearAmount() {
            copyOnWrite();
            instance.clearAmount();
            return this;
        }

        /**
         * <code>repeated string linkedCards = 5;</code>
         * @return A list containing the linkedCards.
         */
        @Override
        public List<String>
        getLinkedCardsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getLinkedCardsList());
        }
        /**
         * <code>repeated string linkedCards = 5;</code>
         * @return The count of linkedCards.
         */
        @Override
        public int getLinkedCardsCount() {
            return instance.getLinkedCardsCount();
        }
        /**
         * <code>repeated string linkedCards = 5;</code>
         * @param index The index of the element to return.
         * @return The linkedCards at the given index.
         */
        @Override
        public String getLinkedCards(int index) {
            return instance.getLinkedCards(index);
        }
        /**
         * <code>repeated string linkedCards = 5;</code>
         * @param index The index of the value to return.
         * @return The bytes of the linkedCards at the given index.
         */
        @Override
        public ByteString
        getLinkedCardsBytes(int index) {
            return instance.getLinkedCardsBytes(index);
        }
        /**
         * <code>repeated string linkedCards = 5;</code>
         * @param index The index to set the value at.
         * @param value The linkedCards to set.
         * @return This builder for chaining.
         */
        public Builder setLinkedCards(
                int index, String value) {
            copyOnWrite();
            instance.setLinkedCards(index, value);
            return this;
        }
        /**
         * <code>repeated string linkedCards = 5;</code>
         * @param value The linkedCards to add.
         * @return This builder for chaining.
         */
        public Builder addLinkedCards(
                String value) {
            copyOnWrite();
            instance.addLinkedCards(value);
            return this;
        }
        /**
         * <code>repeated string linkedCards = 5;</code>
         * @param values The linkedCards to add.
         * @return This builder for chaining.
         */
        public Builder addAllLinkedCards(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllLinkedCards(values);
            return this;
        }
        /**
         * <code>repeated string linkedCards = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearLinkedCards() {
            copyOnWrite();
            instance.clearLinkedCards();
            return this;
        }
        /**
         * <code>repeated string linkedCards = 5;</code>
         * @param value The bytes of the linkedCards to add.
         * @return This builder for chaining.
         */
        public Builder addLinkedCardsBytes(
                ByteString value) {
            copyOnWrite();
            instance.addLinkedCardsBytes(value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CardLoadRequest();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "cardResponses_",
                        CardResponse.class,
                        "rechargeId_",
                        "rechargeType_",
                        "amount_",
                        "linkedCards_",
                };
                String info =
                        "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0002\u0000\u0001\u001b"
                                + "\u0002\u1208\u0000\u0003\u100c\u0001\u0004\u1004\u0002\u0005\u021a";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<CardLoadRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (CardLoadRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CardLoadRequest>(DEFAULT_INSTANCE);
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

    // repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;
    @SuppressWarnings({"unchecked", "NullableProblems"})
    private void ensureCardResponsesIsMutable() {
        Internal.ProtobufList<CardResponse> tmp = cardResponses_;
        if (!tmp.isModifiable()) {
            cardResponses_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
     */
    private void setCardResponses(
            int index, CardResponse value) {
        value.getClass();
        ensureCardResponsesIsMutable();
        cardResponses_.set(index, value);
    }
    /**
     * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
     */
    @SuppressWarnings("NullableProblems")
    private void addCardResponses(CardResponse value) {
        value.getClass();
        ensureCardResponsesIsMutable();
        cardResponses_.add(value);
    }
    /**
     * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
     */
    private void addCardResponses(
            int index, CardResponse value) {
        value.getClass();
        ensureCardResponsesIsMutable();
        cardResponses_.add(index, value);
    }
    /**
     * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
     */
    private void addAllCardResponses(
            Iterable<? extends CardResponse> values) {
        ensureCardResponsesIsMutable();
        AbstractMessageLite.addAll(values, cardResponses_);
    }
    /**
     * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
     */
    private void clearCardResponses() {
        cardResponses_ = emptyProtobufList();
    }
    /**
     * <code>repeated .co.zaldenia.vsam.library.CardLoadRequest.CardResponse cardResponses = 1;</code>
     */
    private void removeCardResponses(int index) {
        ensureCardResponsesIsMutable();
        cardResponses_.remove(index);
    }

    // string rechargeId = 2;
    @SuppressWarnings("NullableProblems")
    private void setRechargeId(
            String value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        rechargeId_ = value;
    }

    private void clearRechargeId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        rechargeId_ = getDefaultInstance().getRechargeId();
    }

    private void setRechargeIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        rechargeId_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
    }

    // .co.zaldenia.vsam.library.RechargeType rechargeType = 3;
    private void setRechargeTypeValue(int value) {
        bitField0_ |= 0x00000002;
        rechargeType_ = value;
    }

    private void setRechargeType(RechargeType value) {
        rechargeType_ = value.getNumber();
        bitField0_ |= 0x00000002;
    }

    private void clearRechargeType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        rechargeType_ = 0;
    }

    // int32 amount = 4;
    private void setAmount(int value) {
        bitField0_ |= 0x00000004;
        amount_ = value;
    }

    private void clearAmount() {
        bitField0_ = (bitField0_ & ~0x00000004);
        amount_ = 0;
    }

    // repeated string linkedCards = 5;
    @SuppressWarnings({"unchecked", "NullableProblems"})
    private void ensureLinkedCardsIsMutable() {
        Internal.ProtobufList<String> tmp = linkedCards_;
        if (!tmp.isModifiable()) {
            linkedCards_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setLinkedCards(
            int index, String value) {
        value.getClass();
        ensureLinkedCardsIsMutable();
        linkedCards_.set(index, value);
    }
    @SuppressWarnings("NullableProblems")
    private void addLinkedCards(
            String value) {
        value.getClass();
        ensureLinkedCardsIsMutable();
        linkedCards_.add(value);
    }
    private void addAllLinkedCards(
            Iterable<String> values) {
        ensureLinkedCardsIsMutable();
        AbstractMessageLite.addAll(values, linkedCards_);
    }

    private void clearLinkedCards() {
        linkedCards_ = emptyProtobufList();
    }
    private void addLinkedCardsBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureLinkedCardsIsMutable();
        linkedCards_.add(value.toStringUtf8());
    }

    public static CardLoadRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CardLoadRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private int bitField0_;
    private static final CardLoadRequest DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new CardLoadRequest();
        GeneratedMessageLite.registerDefaultInstance(
                CardLoadRequest.class, DEFAULT_INSTANCE);
    }

    private static volatile Parser<CardLoadRequest> PARSER;
}

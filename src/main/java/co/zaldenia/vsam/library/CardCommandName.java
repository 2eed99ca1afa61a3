package co.zaldenia.vsam.library;

/**
 * <pre>
 *Commands of the card.
 * </pre>
 */
public enum CardCommandName
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * READ COMMANDS:
     * </pre>
     *
     * <code>SELECT_DF = 0;</code>
     */
    SELECT_DF(0),
    /**
     * <code>READ_BALANCE = 1;</code>
     */
    READ_BALANCE(1),
    /**
     * <code>READ_BALANCE_POST_PAID = 2;</code>
     */
    READ_BALANCE_POST_PAID(2),
    /**
     * <code>READ_BINARY = 3;</code>
     */
    READ_BINARY(3),
    /**
     * <code>READ_EPURSE = 4;</code>
     */
    READ_EPURSE(4),
    /**
     * <code>GET_DATA = 5;</code>
     */
    GET_DATA(5),
    /**
     * <pre>
     * WRITE COMMANDS:
     * </pre>
     *
     * <code>INITIALIZE_LOAD = 6;</code>
     */
    INITIALIZE_LOAD(6),
    /**
     * <code>LOAD = 7;</code>
     */
    LOAD(7),
    /**
     * <code>INITIALIZE_PURCHASE = 8;</code>
     */
    INITIALIZE_PURCHASE(8),
    /**
     * <code>PURCHASE = 9;</code>
     */
    PURCHASE(9),
    /**
     * <code>GET_CHALLENGE = 10;</code>
     */
    GET_CHALLENGE(10),
    /**
     * <code>UPDATE_EFMINUS = 11;</code>
     */
    UPDATE_EFMINUS(11),
    /**
     * <code>UNKNOWN = 13;</code>
     */
    UNKNOWN(13),
    /**
     * Stands for numbers not listed here and has no wire number of its own. Number 12 is also
     * unassigned.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * READ COMMANDS:
     * </pre>
     *
     * <code>SELECT_DF = 0;</code>
     */
    public static final int SELECT_DF_VALUE = 0;
    /**
     * <code>READ_BALANCE = 1;</code>
     */
    public static final int READ_BALANCE_VALUE = 1;
    /**
     * <code>READ_BALANCE_POST_PAID = 2;</code>
     */
    public static final int READ_BALANCE_POST_PAID_VALUE = 2;
    /**
     * <code>READ_BINARY = 3;</code>
     */
    public static final int READ_BINARY_VALUE = 3;
    /**
     * <code>READ_EPURSE = 4;</code>
     */
    public static final int READ_EPURSE_VALUE = 4;
    /**
     * <code>GET_DATA = 5;</code>
     */
    public static final int GET_DATA_VALUE = 5;
    /**
     * <pre>
     * WRITE COMMANDS:
     * </pre>
     *
     * <code>INITIALIZE_LOAD = 6;</code>
     */
    public static final int INITIALIZE_LOAD_VALUE = 6;
    /**
     * <code>LOAD = 7;</code>
     */
    public static final int LOAD_VALUE = 7;
    /**
     * <code>INITIALIZE_PURCHASE = 8;</code>
     */
    public static final int INITIALIZE_PURCHASE_VALUE = 8;
    /**
     * <code>PURCHASE = 9;</code>
     */
    public static final int PURCHASE_VALUE = 9;
    /**
     * <code>GET_CHALLENGE = 10;</code>
     */
    public static final int GET_CHALLENGE_VALUE = 10;
    /**
     * <code>UPDATE_EFMINUS = 11;</code>
     */
    public static final int UPDATE_EFMINUS_VALUE = 11;
    /**
     * <code>UNKNOWN = 13;</code>
     */
    public static final int UNKNOWN_VALUE = 13;


    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no wire number, so asking for one throws.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static CardCommandName valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static CardCommandName forNumber(int value) {
        // Returns null for any number without an entry, for example 12 or -1, and never returns
        // UNRECOGNIZED.
        switch (value) {
            case 0:
                return SELECT_DF;
            case 1:
                return READ_BALANCE;
            case 2:
                return READ_BALANCE_POST_PAID;
            case 3:
                return READ_BINARY;
            case 4:
                return READ_EPURSE;
            case 5:
                return GET_DATA;
            case 6:
                return INITIALIZE_LOAD;
            case 7:
                return LOAD;
            case 8:
                return INITIALIZE_PURCHASE;
            case 9:
                return PURCHASE;
            case 10:
                return GET_CHALLENGE;
            case 11:
                return UPDATE_EFMINUS;
            case 13:
                return UNKNOWN;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<CardCommandName>
            internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Lookup the protobuf runtime uses to map wire numbers to entries. It has the same null result
     * as forNumber for unknown numbers.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
            CardCommandName> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<CardCommandName>() {
                @Override
                public CardCommandName findValueByNumber(int number) {
                    return CardCommandName.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return CardCommandNameVerifier.INSTANCE;
    }

    public static final class CardCommandNameVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier
                INSTANCE = new CardCommandNameVerifier();

        private CardCommandNameVerifier() {
        }

        /**
         * True only for numbers forNumber knows, so 12 gives false.
         */
        @Override
        public boolean isInRange(int number) {
            return CardCommandName.forNumber(number) != null;
        }
    }

    /**
     * Wire number of the entry. UNRECOGNIZED holds -1.
     */
    private final int value;

    private CardCommandName(int value) {
        this.value = value;
    }
}

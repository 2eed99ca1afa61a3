package co.zaldenia.vsam.library;

/**
 * <pre>
 * Who paid the recharge: the user in the app (DIGITAL) or at a point of sale (ASSISTED).
 * </pre>
 *
 * Protobuf enum {@code RechargeType}
 */
public enum RechargeType
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>DIGITAL = 0;</code>
     */
    DIGITAL(0),
    /**
     * <code>ASSISTED = 1;</code>
     */
    ASSISTED(1),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>DIGITAL = 0;</code>
     */
    public static final int DIGITAL_VALUE = 0;
    /**
     * <code>ASSISTED = 1;</code>
     */
    public static final int ASSISTED_VALUE = 1;


    @java.lang.Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new java.lang.IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static RechargeType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static RechargeType forNumber(int value) {
        switch (value) {
            case 0:
                return DIGITAL;
            case 1:
                return ASSISTED;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<RechargeType>
            internalGetValueMap() {
        return internalValueMap;
    }

    private static final com.google.protobuf.Internal.EnumLiteMap<
            RechargeType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<RechargeType>() {
                @java.lang.Override
                public RechargeType findValueByNumber(int number) {
                    return RechargeType.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return RechargeTypeVerifier.INSTANCE;
    }

    private static final class RechargeTypeVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier
                INSTANCE = new RechargeTypeVerifier();

        @java.lang.Override
        public boolean isInRange(int number) {
            return RechargeType.forNumber(number) != null;
        }
    }

    private final int value;

    private RechargeType(int value) {
        this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:RechargeType)
}

package co.zaldenia.vsam.library;

/**
 * <pre>
 * State of a recharge exchange, carried in TransactionData.status.
 * </pre>
 *
 * Protobuf enum {@code OperationStatus}
 */
public enum OperationStatus
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>IN_PROGRESS = 0;</code>
     */
    IN_PROGRESS(0),
    /**
     * <code>COMPLETED = 1;</code>
     */
    COMPLETED(1),
    /**
     * <code>FAILED = 2;</code>
     */
    FAILED(2),
    /**
     * <code>RECOVERABLE = 3;</code>
     */
    RECOVERABLE(3),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>IN_PROGRESS = 0;</code>
     */
    public static final int IN_PROGRESS_VALUE = 0;
    /**
     * <code>COMPLETED = 1;</code>
     */
    public static final int COMPLETED_VALUE = 1;
    /**
     * <code>FAILED = 2;</code>
     */
    public static final int FAILED_VALUE = 2;
    /**
     * <code>RECOVERABLE = 3;</code>
     */
    public static final int RECOVERABLE_VALUE = 3;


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
    public static OperationStatus valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static OperationStatus forNumber(int value) {
        switch (value) {
            case 0:
                return IN_PROGRESS;
            case 1:
                return COMPLETED;
            case 2:
                return FAILED;
            case 3:
                return RECOVERABLE;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<OperationStatus>
            internalGetValueMap() {
        return internalValueMap;
    }

    private static final com.google.protobuf.Internal.EnumLiteMap<
            OperationStatus> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<OperationStatus>() {
                @java.lang.Override
                public OperationStatus findValueByNumber(int number) {
                    return OperationStatus.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return OperationStatusVerifier.INSTANCE;
    }

    private static final class OperationStatusVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier
                INSTANCE = new OperationStatusVerifier();

        @java.lang.Override
        public boolean isInRange(int number) {
            return OperationStatus.forNumber(number) != null;
        }
    }

    private final int value;

    private OperationStatus(int value) {
        this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:OperationStatus)
}

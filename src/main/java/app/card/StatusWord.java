/*
 * Maps raw smart-card status words (the SW1/SW2 bytes that end a response) to named constants,
 * each holding the expected bytes and a readable description. Callers pass the received bytes to
 * fromBytes. It scans the constants in declaration order and returns the first one whose bytes
 * equal the input exactly, or whose single stored byte equals the input's first byte. Anything
 * unmatched comes back as UNEXPECTED. Because the scan stops at the first hit, the order of the
 * constants decides the result whenever two of them store the same bytes.
 */
package app.card;

import java.util.Arrays;

/**
 * Declaration order is part of the lookup rule. Moving a constant above another with identical
 * bytes changes what fromBytes returns for that code. Moving a single-byte constant above a
 * two-byte one with the same first byte would also capture that code.
 */
public enum StatusWord {
    /**
     * 정상 종료
     */
    OPERATED_SUCCESSFULLY(new byte[]{(byte) 0x90, (byte) 0x00}, "Operated Successfully"),
    /**
     * Stores only SW1, so fromBytes treats it as a prefix. A response such as 61 1A matches here
     * whatever its second byte is, and the SW2 value is not kept on the constant.
     */
    OPERATED_SUCCESSFULLY_WITH_DATA(new byte[]{(byte) 0x61},
            "Operated Successfully, SW2 encodes the number of bytes still available"),
    /**
     * Also a one-byte prefix entry, so 63 C2 resolves here. No two-byte constant begins with 63,
     * so no exact entry competes with it.
     */
    NOT_OPERATED_SUCCESSFULLY(new byte[]{(byte) 0x63},
            "Not Operated Successfully, The number of allowing errors is #times(HEX)"),
    /**
     * An empty array matches, through Arrays.equals, only a zero-length input, and fromBytes does
     * not accept a zero-length input; the other constants with empty arrays behave the same way.
     */
    MEMORY_FAILURE(new byte[]{}, "Memory Failure"),
    WRONG_LENGTH(new byte[]{}, "Wrong Length"),
    COMMAND_INCOMPATIBLE_WITH_FILE_STRUCTURE(new byte[]{}, "Command Incompatible with file structure"),
    ACCESS_CONDITION_NOT_SATISFIED(new byte[]{}, "Access Condition(Security Status) Not Satisfied"),
    /**
     * 인증 방식이 Blocked 됨
     */
    AUTHENTICATION_METHOD_BLOCKED(new byte[]{}, "Authentication method blocked"),
    /**
     * Command Not executable state
     */
    REFERENCE_DATA_NOT_USABLE(new byte[]{}, "Reference data not usable (Command not executable state)"),
    /**
     * 명령 사용 조건을 만족하지 않음
     */
    CONDITIONS_OF_USE_NOT_SATISFIED_SAM(new byte[]{}, "Conditions of use not satisfied"),
    COMMAND_NOT_ALLOWED(new byte[]{}, "Command Not allowed (no Current EF)"),
    EXPECTED_SECURE_MESSAGE_DATA_OBJECTS_MISSING(new byte[]{}, "Expected secure message data objects missing"),
    /**
     * Data가 잘못 됨
     */
    INCORRECT_SECURE_MESSAGING_DATA_OBJECTS(new byte[]{}, "Incorrect Secure Messaging data objects"),
    INCORRECT_PARAMETERS_IN_COMMAND_DATA_FIELD(new byte[]{}, "Incorrect parameters in the command data field"),
    FUNCTION_NOT_SUPPORTED(new byte[]{}, "Function not supported"),
    FILE_OR_APPLICATION_NOT_FOUND(new byte[]{}, "File or application not found"),
    RECORD_NOT_FOUND(new byte[]{}, "Record Not found"),
    NOT_ENOUGH_MEMORY_SPACE_IN_FILE(new byte[]{}, "Not enough memory space in the file"),
    INCONSISTENT_WITH(new byte[]{}, "Inconsistent with"),
    INCORRECT_PARAMETERS_IN_P1_P2(new byte[]{}, "Incorrect Parameters in P1-P2"),
    REFERENCE_DATA_NOT_FOUND(new byte[]{}, "Reference data not found"),
    WRONG_PARAMETERS_IN_P1_P2(new byte[]{}, "Wrong Parameters in P1-P2"),
    /**
     * Third single-byte prefix entry: 6C 08 matches here whatever its SW2 is, and no two-byte
     * constant starts with 6C.
     */
    WRONG_LE_FIELD(new byte[]{(byte) 0x6C}, "Wrong Le field"),
    INSTRUCTION_CODE_NOT_SUPPORT_OR_INVALID(new byte[]{}, "Instruction code not support or invalid"),
    CLASS_NOT_SUPPORT(new byte[]{}, "Class Not Support, Class Not Found"),
    WRONG_DATA_FIELD(new byte[]{}, "Wrong Data Field"),
    COMMAND_EXECUTION_LIFE_STATUS_ERROR(new byte[]{}, "Not capable of command execution, life status error"),
    /**
     * 91 03 is also stored by CONDITIONS_OF_USE_NOT_SATISFIED_CARD further down. This constant is
     * declared first, so fromBytes returns it for 91 03.
     */
    NOT_INITIALIZED_WHEN_PROTOCOL_EXECUTED(new byte[]{(byte) 0x91, (byte) 0x03}, "Not initialized when protocol is executed"),
    /**
     * Shares 91 0F with SIGNATURE_ERROR below; being earlier, this is the constant fromBytes
     * yields for 91 0F.
     */
    SIGN_MAC_VERIFICATION_ERROR(new byte[]{(byte) 0x91, (byte) 0x0F}, "Sign error, Mac verification error"),
    UNREGISTERED_ALGORITHM(new byte[]{(byte) 0x91, (byte) 0x10}, "Not registered algorism"),
    INCORRECT_DESCRAMBLED_LENGTH(new byte[]{(byte) 0x91, (byte) 0x12}, "Incorrect descrambled length"),
    INCORRECT_LIFE_CYCLE_VALUE(new byte[]{(byte) 0x91, (byte) 0x13}, "Incorrect Life Cycle value(Terminate SAM)"),
    SAM_ID_DISCORD(new byte[]{(byte) 0x91, (byte) 0x14}, "ID SAM discord"),
    /**
     * The codes 91 21 to 91 25 in this group repeat in UNREGISTERED_ID and the pre-transaction log
     * constants below. Lookup by bytes returns these earlier constants for those codes.
     */
    UNREGISTERED_ID_CENTER(new byte[]{(byte) 0x91, (byte) 0x21}, "Not registered ID CENTER"),
    PRE_CHARGE_LOG_DISCORD_SAM_ID(new byte[]{(byte) 0x91, (byte) 0x22}, "Pre-charge log discord(ID SAM discord)"),
    PRE_CHARGE_LOG_DISCORD_NT_EP(new byte[]{(byte) 0x91, (byte) 0x23}, "Pre-charge log discord(NT EP discord)"),
    PRE_CHARGE_LOG_DISCORD_M_LDA(new byte[]{(byte) 0x91, (byte) 0x24}, "Pre-charge log discord(M LDA discord)"),
    PRE_CHARGE_LOG_DISCORD_ID_EP(new byte[]{(byte) 0x91, (byte) 0x25}, "Pre-charge log discord(ID EP discord)"),
    // TODO: 키셋 등록 에러가 두종류로 되어 있음.
    REGISTRATION_ERROR_STORAGE_EXCEEDED(new byte[]{(byte) 0x91, (byte) 0x31},
            "Registration for electronic cash company and registration for electronic cash " +
                    "company keyset error(exceeded storage space)"),
    REGISTRATION_ERROR_ALREADY_EXISTED(new byte[]{(byte) 0x91, (byte) 0x32},
            "Registering Electronic cash company and electronic cash company keyset error (already existed)"),
    SAM_KEY_SET_UPDATE_ERROR(new byte[]{(byte) 0x91, (byte) 0x33}, "SAM keyset update error(keyversion discord)"),
    EXCEEDED_SAM_BALANCE_LIMIT(new byte[]{(byte) 0x91, (byte) 0x40}, "Exceeded SAM balance limit"),
    CHARGING_REQUEST_LOG_DISCORD_BAL_SAM(new byte[]{(byte) 0x91, (byte) 0x41},
            "Charging request log discord - BAL SAM"),
    CHARGING_REQUEST_LOG_DISCORD_NT_SAM(new byte[]{(byte) 0x91, (byte) 0x42}, "Charging request log discord - NT SAM"),
    CHARGING_REQUEST_LOG_DISCORD_R_SAM(new byte[]{(byte) 0x91, (byte) 0x43}, "Charging request log discord - R SAM"),
    NO_CHARGING_REQUEST_INFO(new byte[]{(byte) 0x91, (byte) 0x44}, "No Charging request information (Load SAM Offline)"),
    /**
     * NTEP < NT EP
     */
    ERROR_RECOVERY_NT_EP_LE_NT_EP(new byte[]{(byte) 0x91, (byte) 0x50}, "Not capable of error recovery - NT EP <= NTEP '"),
    /**
     * must be same as pre-transaction
     */
    ERROR_RECOVERY_DIFFERENT_FROM_PRE_TRANSACTION(new byte[]{(byte) 0x91, (byte) 0x51},
            "Not capable of error recovery – different from pre-transaction"),
    /**
     * NTEP+1 = NT EP
     */
    ERROR_RECOVERY_NT_EP_DISCORD(new byte[]{(byte) 0x91, (byte) 0x52},
            "Not capable of error recovery – different between NT EP and NTEP ' +1"),
    /**
     * M LDA = M LDA '
     */
    ERROR_RECOVERY_M_LDA_DISCORD(new byte[]{(byte) 0x91, (byte) 0x53},
            "Not capable of error recovery – different between MLDA and MLDA'"),
    ERROR_RECOVERY_R_EP_SAME(new byte[]{(byte) 0x91, (byte) 0x54},
            "Not capable of error recovery – R EP and REP are same"),
    ERROR_RECOVERY_NOT_IN_PROCESS(new byte[]{(byte) 0x91, (byte) 0x55},
            "Not capable of error recovery – not in the process of error recovery"),
    ERROR_RECOVERY_BAL_EP_DISCORD(new byte[]{(byte) 0x91, (byte) 0x56},
            "Not capable of error recovery – difference between BAL EP and BAL EP '"),
    ERROR_RECOVERY_CONDITION(new byte[]{(byte) 0x91, (byte) 0x57},
            "Not capable of error recovery – errored error recovery condition" +
                    "(Refund, Charge cancellation): 9402 status of prior version"),
    /**
     * 94 02 is the only constant with SW1 94, so its place among the 91 codes does not affect
     * lookup.
     */
    ERROR_RECOVERY_NEEDED(new byte[]{(byte) 0x94, (byte) 0x02}, "Error recovery is needed('9402' of prior version)"),
    /**
     * 91 60, 91 61 and 91 62 here are repeated by the prepayment and deferred-payment constants
     * further down, and these earlier ones win in fromBytes.
     */
    CARD_CHARGEABLE_AMOUNT_EXCEEDED(new byte[]{(byte) 0x91, (byte) 0x60}, "Card Chargeable amount is exceeded"),
    CARD_CHARGED_AMOUNT_ZERO(new byte[]{(byte) 0x91, (byte) 0x61}, "Amount of charged money in card is 0 won"),
    CARD_CHARGED_AMOUNT_EXCEEDS_SAM_BALANCE(new byte[]{(byte) 0x91, (byte) 0x62},
            "Amount of charged money in card exceeds SAM balance"),
    COMMAND_EXECUTION_SAM_BALANCE_ZERO(new byte[]{(byte) 0x91, (byte) 0x63},
            "Not capable of command execution - SAM balance is 0 won"),
    COMMAND_EXECUTION_CONDITION_INPUT_DATA_DISCORD(new byte[]{},
            "Command execution condition error (input data discord)"),
    WRONG_DATA(new byte[]{(byte) 0x91, (byte) 0x01}, "Wrong data field"),
    /**
     * MMAX > BALEP
     */
    BALANCE_ERROR(new byte[]{(byte) 0x91, (byte) 0x02}, "Balance Error(Purchase Amount exceeds balance in card)"),
    /**
     * From here down, several codes repeat ones declared above (91 03, 91 0F, 91 21 to 91 25, 91
     * 60 to 91 62). For those codes fromBytes returns the earlier constant, so these ones are
     * obtained by referring to them directly.
     */
    CONDITIONS_OF_USE_NOT_SATISFIED_CARD(new byte[]{(byte) 0x91, (byte) 0x03}, "Conditions of use not satisfied"),
    EXCEED_TRANSACTION_COUNT(new byte[]{(byte) 0x91, (byte) 0x04}, "Exceed Transaction Count"),
    EXCEED_SAVING_CAPACITY(new byte[]{(byte) 0x91, (byte) 0x0B}, "Exceed Saving Capacity"),
    SIGNATURE_ERROR(new byte[]{(byte) 0x91, (byte) 0x0F}, "Signature Error"),
    KEY_VERSION_DISCREPANCY(new byte[]{(byte) 0x91, (byte) 0x11}, "Key Version Discrepancy"),
    TRANSACTION_STATUS_ERROR(new byte[]{(byte) 0x91, (byte) 0x20}, "Transaction Status Error"),
    UNREGISTERED_ID(new byte[]{(byte) 0x91, (byte) 0x21}, "Unregistered ID"),
    PRE_TRANSACTION_LOG_IDTK_DISCREPANCY(new byte[]{(byte) 0x91, (byte) 0x22},
            "Pre-transaction log IDTK Discrepancy"),
    PRE_TRANSACTION_LOG_NTEP_DISCREPANCY(new byte[]{(byte) 0x91, (byte) 0x23},
            "Pre-transaction log NTEP Discrepancy"),
    PRE_TRANSACTION_LOG_DISCREPANCY_M(new byte[]{(byte) 0x91, (byte) 0x24}, "Pre-transaction log Discrepancy (M)"),
    PRE_TRANSACTION_LOG_MIDK_DISCREPANCY(new byte[]{(byte) 0x91, (byte) 0x25}, "Pre-transaction log MIDK Discrepancy"),
    PREPAYMENT_TRANSACTION_MMAX_EXCEED(new byte[]{(byte) 0x91, (byte) 0x60},
            "Prepayment Transaction: MMAX is more than current balance (BALEP)"),
    PREPAYMENT_CHARGE_MMAX_EXCEED(new byte[]{(byte) 0x91, (byte) 0x61}, "Prepayment Charge: MMAX+BALMS more than BALMAX"),
    DEFERRED_PAYMENT_TRANSACTION_MMAX_EXCEED(new byte[]{(byte) 0x91, (byte) 0x62},
            "Deferred Payment Transaction: MMMS more that MMAX"),
    DEFERRED_PAYMENT_TRANSACTION_MAX_ERROR(new byte[]{(byte) 0x91, (byte) 0x64},
            "Deferred Payment Transaction: MAX Error"),
    PREPAID_TRANSACTION_LOG_DISCREPANCY_TRT(new byte[]{(byte) 0x91, (byte) 0x30},
            "Prepaid Transaction Log Discrepancy(TRT)"),
    NOT_OPERATED_EXPECTED_INITIALIZATION(new byte[]{(byte) 0x92, (byte) 0x20},
            "Not operated expected initialization"),
    NOT_ACTIVATED_ELECTRONIC_PURSE(new byte[]{(byte) 0x92, (byte) 0x21},
            "Not Activated Electronic Purse (User Code = 0xFF)"),
    ALB_ERROR(new byte[]{(byte) 0x92, (byte) 0x30}, ""),
    EXCEED_DAILY_MAXIMUM_CHARGING_COUNTS(new byte[]{(byte) 0x92, (byte) 0x31},
            "Exceed Daily Maximum Charging Counts"),
    EXCEED_DAILY_MAXIMUM_CHARGING_AMOUNT(new byte[]{(byte) 0x92, (byte) 0x32},
            "Exceed Daily Maximum Charging Amount"),
    EXCEED_MONTHLY_MAXIMUM_CHARGING_COUNTS(new byte[]{(byte) 0x92, (byte) 0x33},
            "Exceed Monthly Maximum Charging Counts"),
    EXCEED_MONTHLY_MAXIMUM_CHARGING_AMOUNT(new byte[]{(byte) 0x92, (byte) 0x34},
            "Exceed Monthly Maximum Charging Amount"),
    AUTOMATIC_CHARGE_BY_OVERLAPPED_SAM(new byte[]{(byte) 0x92, (byte) 0x35},
            "Automatic Charge by Overlapped SAM"),
    AUTOMATIC_CHARGE_DATE_ERROR(new byte[]{(byte) 0x92, (byte) 0x36},
            "Automatic Charge Date Error(TIME LOAD < TIME EP-1)"),
    AUTOMATIC_FACTOR_ERROR(new byte[]{(byte) 0x92, (byte) 0x37},
            "Automatic Factor Error(DATEED <= DATEED ' IN EFEP)"),
    EXCEED_MAXIMUM_CHARGING_COUNT(new byte[]{(byte) 0x92, (byte) 0x38},
            "Exceed Maximum Charging Count(Each DATED)"),
    /**
     * The 92 codes, from 92 20 to 92 40, are each stored once, so their lookup does not depend on
     * order.
     */
    ELECTRONIC_PURSE_IS_BLOCKED(new byte[]{(byte) 0x92, (byte) 0x40}, "Electronic Purse is Blocked"),
    AMOUNT_ERROR_M(new byte[]{}, "Amount Error(M)"),
    FAILURE_TO_VERIFY_SECURE_MESSAGE(new byte[]{}, "Failure to Verify Secure Message: MAC1 Sign"),
    CARD_LIFE_CYCLE_IS_DISCARDED(new byte[]{}, "Card Life Cycle is Discarded State (C7FF)"),
    CARD_LIFE_CYCLE_IS_NOT_ALLOWED(new byte[]{}, "Card Life Cycle is not allowed"),
    /**
     * Fallback result of fromBytes. An input of FF FF also equals these bytes, so a real FF FF
     * response and an unrecognised one give the same constant.
     */
    UNEXPECTED(new byte[]{(byte) 0xFF, (byte) 0xFF}, "Unexpected status word");

    /**
     * Holds two bytes (SW1, SW2) for an exact match, one byte (SW1) for a prefix match on the
     * first byte, or none at all. The (byte) casts are needed for values above 7F, which do not
     * fit a signed byte literal without them.
     */
    public final byte[] statusBytes;
    /**
     * Readable text for the status. Some entries contain placeholders such as #times, and nothing
     * in this enum fills them in.
     */
    public final String description;

    /**
     * Each constant passes its own array literal, so no two constants share one array.
     */
    StatusWord(byte[] statusBytes, String description) {
        this.statusBytes = statusBytes;
        this.description = description;
    }

    /**
     * Needs a non-null array with at least one byte. Arrays.equals accepts null, but the prefix
     * test at OPERATED_SUCCESSFULLY_WITH_DATA indexes the input, so null throws
     * NullPointerException there and an empty array throws ArrayIndexOutOfBoundsException.
     * Example: 90 00 equals the first constant and returns OPERATED_SUCCESSFULLY at once, while 61
     * 1A fails the first constant and then hits the prefix test on the second.
     */
    public static StatusWord fromBytes(byte[] statusBytes) {
        // values() builds a new array on every call, so each lookup costs a copy plus a linear
        // scan over all constants.
        for (StatusWord statusWord : StatusWord.values()) {
            // Arrays.equals requires equal length and equal bytes, so a two-byte entry never
            // matches a one- or three-byte input. Signed bytes compare correctly here because both
            // sides are byte values.
            if (Arrays.equals(statusWord.statusBytes, statusBytes)) {
                return statusWord;
            }
            // A single-byte entry matches any status word with the same SW1
            if (statusWord.statusBytes.length == 1 &&
                    statusWord.statusBytes[0] == statusBytes[0]) {
                // Only index 0 is compared, so an input of any length whose first byte is 61, 63
                // or 6C returns here, for example 63 C2 00.
                return statusWord;
            }
        }
        // Reached when there is no exact or prefix match, for example 6A 82, or a longer input
        // such as 90 00 00 that equals no two-byte entry.
        return UNEXPECTED;
    }
}

package co.zaldenia.vsam.library;

/**
 * Read access shared by CardLoadRequest and its builder. For optional fields, use the has methods
 * to tell an unset field from its default value.
 */
public interface CardLoadRequestOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * @return Whether the amount field is set.
     */
    boolean hasAmount();
    /**
     * @return The amount.
     */
    int getAmount();

    /**
     * Card command responses in the order they were added.
     */
    java.util.List<CardLoadRequest.CardResponse>
    getCardResponsesList();

    CardLoadRequest.CardResponse getCardResponses(int index);

    int getCardResponsesCount();

    /**
     * @return Whether the rechargeType field is set.
     */
    boolean hasRechargeType();
    /**
     * @return The rechargeType.
     */
    RechargeType getRechargeType();
    /**
     * @return The enum numeric value on the wire for rechargeType.
     */
    int getRechargeTypeValue();

    /**
     * @return Whether the rechargeId field is set.
     */
    boolean hasRechargeId();
    /**
     * @return The rechargeId.
     */
    String getRechargeId();
    /**
     * @return The bytes for rechargeId.
     */
    com.google.protobuf.ByteString
    getRechargeIdBytes();

    /**
     * @return A list containing the linkedCards.
     */
    java.util.List<String>
    getLinkedCardsList();
    /**
     * @return The count of linkedCards.
     */
    int getLinkedCardsCount();
    /**
     * @param index The index of the element to return.
     * @return The linkedCards at the given index.
     */
    String getLinkedCards(int index);
    /**
     * @param index The index of the value to return.
     * @return The bytes of the linkedCards at the given index.
     */
    com.google.protobuf.ByteString
    getLinkedCardsBytes(int index);
}

/*
 * Plain holder pairing a card id with an availability flag and an until text; unlike Card, it is
 * not Serializable.
 */
package co.zaldenia.library.vsam.model.dtos;

public class Recovery {

    private String cardId;
    /**
     * Defaults to false until setAvailable is called.
     */
    private boolean isAvailable;
    private String until;

    public String getCardId() {
        return cardId;
    }

    public String getUntil() {
        return until;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setUntil(String until) {
        this.until = until;
    }
}

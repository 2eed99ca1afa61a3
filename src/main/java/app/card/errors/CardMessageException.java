/*
 * Card error whose message text is supplied entirely by the caller.
 */
package app.card.errors;

public final class CardMessageException extends CardException {

    public CardMessageException(final String message) {
        super(message);
    }
}

/*
 * Abstract base for card-related errors, built only from a message string.
 */
package app.card.errors;

import app.security.BaseAppException;

public abstract class CardException extends BaseAppException {

    public CardException(final String message) {
        super(message);
    }
}

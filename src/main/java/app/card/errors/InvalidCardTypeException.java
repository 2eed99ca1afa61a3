/*
 * Card error whose fixed message names the rejected card type.
 */
package app.card.errors;

public final class InvalidCardTypeException extends CardException {

    public InvalidCardTypeException(final String cardType) {
        super("Tipo de tarjeta inválido: " + cardType);
    }
}

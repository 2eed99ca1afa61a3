/*
 * Card error with a fixed message saying the card's response was invalid.
 */
package app.card.errors;

public final class InvalidCardResponseException extends CardException {

    public InvalidCardResponseException() {
        super("Respuesta de la tarjeta inválida.");
    }
}

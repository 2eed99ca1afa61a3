/*
 * NFC error with a fixed Spanish message asking the user to hold the card closer, keeping the
 * cause.
 */
package app.exception;

public final class NfcCommunicationException extends NfcException {
    public NfcCommunicationException(Exception exc) {
        super("Error al comunicar con NFC: Acerque mejor su tarjeta", exc);
    }
}

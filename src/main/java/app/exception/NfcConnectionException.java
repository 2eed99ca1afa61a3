/*
 * NFC error whose message is a fixed Spanish connection label followed by the cause's message.
 */
package app.exception;

public final class NfcConnectionException extends NfcException {
    public NfcConnectionException(Exception exc) {
        super("Error conectando con NFC: " + exc.getMessage(), exc);
    }
}

/*
 * Abstract base for NFC errors; any subclass must pass both a message and a cause.
 */
package app.exception;

import error.ToolKitException;

public abstract class NfcException extends ToolKitException {
    public NfcException(String str, Exception exc) {
        super(str, exc);
    }
}

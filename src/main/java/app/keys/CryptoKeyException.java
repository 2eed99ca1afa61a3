/*
 * Base for key errors: one constructor wraps a cause with a fixed generation-failure message; the
 * other takes plain text.
 */
package app.keys;

import error.ToolKitException;

public abstract class CryptoKeyException extends ToolKitException {

    public CryptoKeyException(final Exception exception) {
        super("No se pudo generar llaves criptograficas", exception);
    }

    public CryptoKeyException(final String message) {
        super(message);
    }
}

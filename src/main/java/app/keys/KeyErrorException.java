package app.keys;

/**
 * Key error keeping only the wrapped exception's message, not its cause.
 */
public final class KeyErrorException extends CryptoKeyException {
    public KeyErrorException(final Exception exception) {
        super(exception.getMessage());
    }
}

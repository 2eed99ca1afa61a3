package app.keys;

/**
 * Key error that passes its cause on with the fixed generation-failure message.
 */
public final class KeyGenerationException extends CryptoKeyException {
    public KeyGenerationException(final Exception exception) {
        super(exception);
    }
}

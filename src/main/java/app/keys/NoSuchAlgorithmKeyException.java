package app.keys;

import java.security.NoSuchAlgorithmException;

/**
 * Key error carrying only the message of an unavailable-algorithm exception, without its cause.
 */
public final class NoSuchAlgorithmKeyException extends CryptoKeyException {
    public NoSuchAlgorithmKeyException(final NoSuchAlgorithmException exception) {
        super(exception.getMessage());
    }
}

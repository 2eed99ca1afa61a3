/*
 * Key error carrying only the message of a Jackson JSON processing failure.
 */
package app.keys;

import com.fasterxml.jackson.core.JsonProcessingException;

public final class JsonKeyException extends CryptoKeyException {
    public JsonKeyException(final JsonProcessingException exception) {
        super(exception.getMessage());
    }
}

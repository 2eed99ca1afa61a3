/*
 * Wraps an org.json JSONException, keeping its message and the exception as cause.
 */
package app.exception;

import org.json.JSONException;

public final class JsonException extends BaseException {
    public JsonException(JSONException exception) {
        super(exception.getMessage(), exception);
    }
}

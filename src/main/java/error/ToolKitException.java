package error;

/**
 * Root of the library's exceptions (app.exception.* and, as app.AppException, app.security.* and
 * app.keys.*). Unchecked, so the toolkit's callers catch it where they choose; the message is the
 * text shown to the user.
 */
public abstract class ToolKitException extends RuntimeException {
    public ToolKitException(String message) {
        super(message);
    }

    public ToolKitException(String message, Exception cause) {
        super(message, cause);
    }
}

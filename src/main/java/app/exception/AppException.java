/*
 * Application error that carries either a plain message, or another exception's message and cause.
 */
package app.exception;

public final class AppException extends BaseException {
    public AppException(String str) {
        super(str);
    }

    public AppException(Exception exc) {
        super(exc.getMessage(), exc);
        exc.getMessage();
        exc.getMessage();
    }
}

package app.security;

import app.AppException;

/**
 * Abstract base whose only constructor takes a message and no cause.
 */
public abstract class BaseAppException extends AppException {

    public BaseAppException(final String message) {
        super(message);
    }
}

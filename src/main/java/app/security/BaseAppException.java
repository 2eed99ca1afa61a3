/*
 * Abstract base for application errors, built only from a message string.
 */
package app.security;

import error.ToolKitException;

public abstract class BaseAppException extends ToolKitException {

    public BaseAppException(final String message) {
        super(message);
    }
}

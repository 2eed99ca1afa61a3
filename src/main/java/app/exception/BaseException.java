/*
 * Abstract base for application errors that passes a message and an optional cause to
 * ToolKitException.
 */
package app.exception;

import error.ToolKitException;

public abstract class BaseException extends ToolKitException {
    public BaseException(String str) {
        super(str);
    }

    public BaseException(String str, Exception exc) {
        super(str, exc);
    }
}

/*
 * Abstract base for the app's error types; subclasses pass only a message string.
 */
package app.error;

import app.security.BaseAppException;

public abstract class AppException extends BaseAppException {
  public AppException(String message) {
    super(message);
  }
}

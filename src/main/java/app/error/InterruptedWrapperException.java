/*
 * Message is the interrupted exception's toString text; that exception is not passed on as a
 * cause.
 */
package app.error;

public final class InterruptedWrapperException extends AppException {
  public InterruptedWrapperException(InterruptedException exception) {
    super(String.format(exception.toString()));
  }
}

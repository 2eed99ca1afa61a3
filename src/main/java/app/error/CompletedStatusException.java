/*
 * Carries a fixed message and no cause, so every instance reads the same.
 */
package app.error;

public final class CompletedStatusException extends AppException {
  public CompletedStatusException() {
    super("Error: Completed status expected");
  }
}

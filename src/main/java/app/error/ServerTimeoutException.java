/*
 * Carries one fixed Spanish message for an unreachable server, with no cause.
 */
package app.error;

public final class ServerTimeoutException extends AppException {
  public ServerTimeoutException() {
    super("No se puede acceder al servidor. Timeout alcanzado.");
  }
}

/*
 * Prefixes the caller's message with a fixed Spanish label for recharge errors.
 */
package app.error;

public final class RechargeException extends AppException {
  public RechargeException(String message) {
    super("Error en Recarga: " + message);
  }
}

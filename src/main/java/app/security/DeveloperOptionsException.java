package app.security;

/**
 * Application error with a fixed message asking the user to disable developer options.
 */
public final class DeveloperOptionsException extends BaseAppException {

    public DeveloperOptionsException() {
        super("Por favor deshabilite opciones de desarrollador.");
    }
}

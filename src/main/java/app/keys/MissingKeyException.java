package app.keys;

/**
 * Key error whose fixed message says keys must first be generated through getPublicKey.
 */
public final class MissingKeyException extends CryptoKeyException {

    public MissingKeyException() {
        super("No se han generado las llaves criptograficas. Use primero getPublicKey(boolean newKey)");
    }
}

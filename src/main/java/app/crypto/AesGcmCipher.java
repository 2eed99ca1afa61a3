/*
 * Encrypts bytes with AES-GCM under a key derived from a password, and reverses it. Encrypt emits
 * Base64 of a random 12-byte IV followed by the ciphertext and its 128-bit tag, and decrypt splits
 * that layout back apart. Both rethrow checked crypto exceptions as RuntimeException.
 */
package app.crypto;

import co.zaldenia.library.vsam.model.security.SecurityModule;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public abstract class AesGcmCipher {

    public static byte[] decrypt(final String toDecrypt, final String password) {
        try {
            // Invalid Base64 throws IllegalArgumentException, which the catch below does not
            // cover.
            final byte[] decoded = Base64.getDecoder().decode(toDecrypt);
            final SecretKey secretKey = SecurityModule.deriveSymmetricKey(password);
            final ByteBuffer byteBuffer = ByteBuffer.wrap(decoded);
            final byte[] iv = new byte[12]; /*IV length*/
            // Reads the first 12 bytes as the IV; input shorter than that throws
            // BufferUnderflowException.
            byteBuffer.get(iv);
            final byte[] encryptedText = new byte[byteBuffer.remaining()];
            byteBuffer.get(encryptedText);

            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The tag length has to match the 128 bits used by encrypt. A wrong password or
            // altered data fails the tag check in doFinal with a BadPaddingException subtype.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));

            return cipher.doFinal(encryptedText); /*Plaintext bytes*/
        } catch (final NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }

    public static String encrypt(final byte[] bytes, final String password) {
        try {
            final SecretKey secretKey = SecurityModule.deriveSymmetricKey(password);
            final byte[] iv = new byte[12];/*IV length*/
            // A fresh IV on each call matters because GCM must never reuse an IV under the same
            // key.
            new SecureRandom().nextBytes(iv);

            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));

            final byte[] encryptedCypherText = cipher.doFinal(bytes);
            final ByteBuffer byteBuffer = ByteBuffer.allocate(iv.length + encryptedCypherText.length);
            byteBuffer.put(iv);
            byteBuffer.put(encryptedCypherText);
            // Layout example: 5 plaintext bytes give 12 IV + 5 + 16 tag = 33 bytes, which become
            // 44 Base64 characters.
            final byte[] cipherMessage = byteBuffer.array();
            return Base64.getEncoder().encodeToString(cipherMessage);
        } catch (final NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }
}

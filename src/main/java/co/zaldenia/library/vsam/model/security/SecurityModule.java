/*
 * Manages one RSA key pair under a fixed alias in the Android Keystore. Its private key is used to
 * sign short-lived RS256 JWTs and to RSA-decrypt a Base64 blob into an AES key. getPublicKey must
 * create the pair before signing or decryption can work, because getPrivateKeyFromKeyStore returns
 * null when the alias is absent. generateSignatureJWT copies device claims from a given token,
 * adds time claims and signs them with the device key; generateSignatureJWTRecovery signs only a
 * hardware id.
 */
package co.zaldenia.library.vsam.model.security;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.auth.Device;

import io.jsonwebtoken.Jwts;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import app.keys.KeyGenerationException;
import app.keys.KeyErrorException;
import app.keys.JsonKeyException;
import app.keys.MissingKeyException;
import app.keys.NoSuchAlgorithmKeyException;

public class SecurityModule {
    private static SecurityModule instance;
    private static final String KEY_ALIAS = "my_rsa_key";
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";

    /**
     * Splits the token on dots, Base64url-decodes the middle part and parses it as a JSON map; the
     * signature part is never checked. A token without exactly three parts throws
     * IllegalArgumentException, and malformed JSON throws JsonKeyException. A missing hardwareId,
     * os, userIdentificationType or userIdentification claim ends in a NullPointerException.
     */
    private Device getUnverifiedClaims(String jwt) {
        Device device = new Device();
        String[] parts = jwt.split("\\.");
        if (parts.length != 3)
            throw new IllegalArgumentException("JWT debe tener 3 partes.");
        String payload = parts[1];
        Base64.Decoder decoder = Base64.getUrlDecoder();
        byte[] decodedBytes = decoder.decode(payload);
        String payloadJson = new String(decodedBytes);
        ObjectMapper objectMapper = new ObjectMapper();
        Map<String, Object> claims;
        try {
            claims = objectMapper.readValue(payloadJson, Map.class);
        } catch (JsonProcessingException e) {
            throw new JsonKeyException(e);
        }
        System.out.println("Claims: " + claims);
        device.hardwareId = Objects.requireNonNull(claims.get("hardwareId")).toString();
        device.os = claims.get("os").toString();
        // Going through toString lets parseInt accept the claim whether it arrives as a JSON
        // number or a string, e.g. 1 or "1".
        device.userIdentificationType = Integer.parseInt(claims.get("userIdentificationType").toString());
        device.userIdentification = claims.get("userIdentification").toString();
        return device;
    }

    /**
     * Signs a new token holding the four device claims of the given token plus time claims; the
     * input token is only parsed, not verified.
     */
    public String generateSignatureJWT(String token) {
        Device device = getUnverifiedClaims(token);
        Map<String, Object> claims = new HashMap<>();
        //Claim Required
        claims.put("hardwareId", device.hardwareId);
        claims.put("os", device.os);
        claims.put("userIdentificationType", device.userIdentificationType);
        claims.put("userIdentification", device.userIdentification);
        //JWT Dates
        Date date = new Date();
        // Date.getTime gives milliseconds, so iat, timestamp and exp go into the map as
        // millisecond values. The later issuedAt and expiration builder calls set iat and exp
        // again from the Date objects, while timestamp stays in milliseconds. Example: at
        // 1,000,000 ms the expiry date is 1,300,000 ms, five minutes later.
        long nowsec = date.getTime();
        claims.put("iat", nowsec);
        claims.put("timestamp", nowsec);
        long fiveMinutes = 300000;
        claims.put("exp", nowsec + fiveMinutes);
        Date dateexp = new Date(nowsec + fiveMinutes);

        // Null means the alias does not exist yet, so getPublicKey has not generated the pair.
        PrivateKey privateKey = getPrivateKeyFromKeyStore();
        if (privateKey == null)
            throw new MissingKeyException();
        return Jwts.builder().claims(claims).issuedAt(new Date(nowsec)).expiration(dateexp)
            .signWith(privateKey, Jwts.SIG.RS256).compact();
    }

    private SecurityModule() {
    }

    /**
     * PKCS#1 v1.5 padding must match the encryption padding allowed in getPublicKey's key spec;
     * any cipher failure, including a blob not encrypted for this key, becomes KeyErrorException.
     */
    private static byte[] decryptWithPrivateKey(byte[] encryptedKey, PrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(encryptedKey);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException |
                 BadPaddingException e) {
            throw new KeyErrorException(e);
        }
    }

    /**
     * Base64-decodes the input, decrypts it with the keystore private key and turns the plaintext
     * into an AES key.
     */
    public static SecretKey deriveSymmetricKey(String encryptedKeyAndNonceInBase64) {
        PrivateKey privateKey = getPrivateKeyFromKeyStore();
        byte[] encryptedKeyAndNonce = Base64.getDecoder().decode(encryptedKeyAndNonceInBase64);
        return hashIfNeededAndCreateSymmetricKey(decryptWithPrivateKey(encryptedKeyAndNonce, privateKey));
    }

    public static SecurityModule getInstance() {
        if (instance == null)
            instance = new SecurityModule();
        return instance;
    }

    private static PrivateKey getPrivateKeyFromKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance(SecurityModule.ANDROID_KEYSTORE);
            // The Android keystore must be loaded before use and takes no stream or password,
            // hence load(null).
            keyStore.load(null);
            // Keystore keys carry no password, so null is passed; the cast expects the alias to
            // hold a private key entry.
            return (PrivateKey) keyStore.getKey(SecurityModule.KEY_ALIAS, null);
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException |
                 UnrecoverableKeyException e) {
            throw new KeyErrorException(e);
        }
    }

    /**
     * A plaintext of exactly 32 bytes is used as is, as an AES-256 key. Any other length is hashed
     * with SHA-256, which gives 32 bytes; for example, a 48-byte plaintext becomes its 32-byte
     * digest.
     */
    private static SecretKey hashIfNeededAndCreateSymmetricKey(byte[] symmetricKeyBytes) {
        if (symmetricKeyBytes.length != 32) {
            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                throw new NoSuchAlgorithmKeyException(e);
            }
            symmetricKeyBytes = messageDigest.digest(symmetricKeyBytes);
        }
        return new SecretKeySpec(symmetricKeyBytes, 0, symmetricKeyBytes.length, "AES");
    }

    /**
     * Signs a token carrying only hardwareId, with issuedAt set to now and expiration 120,000 ms
     * (two minutes) later. Like generateSignatureJWT, it throws MissingKeyException when no key
     * exists.
     */
    public String generateSignatureJWTRecovery(String hardwareId) {
        Map<String, Object> claims = new HashMap<>();
        //Claim Required
        claims.put("hardwareId", hardwareId);
        //JWT Dates
        Date date = new Date();
        long nowsec = date.getTime();
        long twoMins = 120000;
        Date dateexp = new Date(nowsec + twoMins);

        PrivateKey privateKey = getPrivateKeyFromKeyStore();
        if (privateKey == null)
            throw new MissingKeyException();
        return Jwts.builder().claims(claims).issuedAt(new Date(nowsec)).expiration(dateexp)
                .signWith(privateKey, Jwts.SIG.RS256).compact();
    }

    /**
     * Returns the Base64 of the public key's X.509 encoding, generating a new 2048-bit pair when
     * the alias is missing or rotateKey is true. Generating under the same alias replaces the
     * previous pair, so tokens signed and blobs encrypted for the old pair no longer match it.
     */
    public String getPublicKey(boolean rotateKey) {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            keyStore.load(null);
            if (!keyStore.containsAlias(KEY_ALIAS) || rotateKey) {
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEYSTORE);

                // These purposes, digests and paddings limit how the key may be used: SHA-256 with
                // PKCS#1 signature padding covers RS256 signing, and PKCS#1 encryption padding
                // covers decryptWithPrivateKey, so changing them needs matching changes there.
                KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN)
                        .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                        .setKeySize(2048)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                        .setUserAuthenticationRequired(false)
                        .build();
                keyPairGenerator.initialize(spec);
                KeyPair keyPair = keyPairGenerator.generateKeyPair();
                return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
            } else {
                // An existing pair's public key is read back from the certificate the keystore
                // stores with it.
                Certificate certificate = keyStore.getCertificate(KEY_ALIAS);
                return Base64.getEncoder().encodeToString(certificate.getPublicKey().getEncoded());
            }
        } catch (KeyStoreException | InvalidAlgorithmParameterException | CertificateException | IOException |
                 NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new KeyGenerationException(e);
        }
    }
}

/*
 * Encrypts and decrypts password strings with a DES key given as text. Both directions rebuild a
 * SecretKey through readKey, run a DES cipher and exchange the bytes as base64, so decrypt undoes
 * encrypt when both get the same key string.
 */
package com.i2.explore.srmsecure;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * DES encryption of passwords. A key is a serialized DES SecretKey in base64; the encrypted text
 * is the base64 of the DES (ECB, PKCS5 padding) bytes of the UTF-8 text.
 */
public class SRMSecure {

    /**
     * Only static methods are offered, so no instance is ever made.
     */
    private SRMSecure() {
    }

    public static String encrypt(String text, String key) throws SRMSecureException {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, readKey(key));
            // text must not be null; the UTF-8 bytes let decrypt rebuild the same string.
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new SRMSecureException("Encryption failed: " + e.getMessage());
        }
    }

    /**
     * A leading marker such as "{1exu}", which stored passwords carry to name their key, is
     * skipped. A wrong key fails on the padding.
     */
    public static String decrypt(String text, String key) throws SRMSecureException {
        // Drops everything up to the first '}', so "{k}abc" leaves "abc". Text without a leading
        // '{' is used as it is.
        if (text.startsWith("{") && text.indexOf('}') > 0) {
            text = text.substring(text.indexOf('}') + 1);
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, readKey(key));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new SRMSecureException("Decryption failed: " + e.getMessage());
        }
    }

    private static SecretKey readKey(String key) throws SRMSecureException {
        // Any failure, from bad base64 to an object that is not a SecretKey, becomes an
        // SRMSecureException.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(key)))) {
            return (SecretKey) in.readObject();
        } catch (Exception e) {
            throw new SRMSecureException("Invalid key: " + e);
        }
    }
}

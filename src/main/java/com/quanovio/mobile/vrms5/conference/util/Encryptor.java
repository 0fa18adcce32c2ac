/*
 * Hashes text to hex SHA-1 and encrypts or decrypts byte arrays with AES and a caller-supplied
 * key; the hash logs lookup failures instead of throwing, while the cipher methods pass
 * GeneralSecurityException to the caller.
 */
package com.quanovio.mobile.vrms5.conference.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * SHA-1 hashing of text sent to the server (enc=sha1) and AES encryption of saved passwords with
 * the 16-byte application key.
 */
public class Encryptor {
    private static final String TAG = "Encryptor";
    private static final String AES = "AES/ECB/PKCS5Padding";

    /**
     * @return lowercase hex SHA-1 of the UTF-8 text
     */
    public static String encryptStr(String text) {
        StringBuilder sb = new StringBuilder();
        try {
            // If either lookup throws, nothing has been appended yet, so the method returns an
            // empty string.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            for (byte b : digest) {
                // Masking turns the signed byte into 0..255, so -1 becomes "ff" rather than a
                // longer negative form; 20 digest bytes give 40 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
        } catch (NoSuchAlgorithmException e) {
            Dlog.e(TAG, e);
        } catch (UnsupportedEncodingException e) {
            Dlog.e(TAG, e);
        }
        return sb.toString();
    }

    public static Key generateKey() {
        // Stays null when AES is unavailable, so callers must check it.
        Key key = null;
        try {
            javax.crypto.KeyGenerator generator = javax.crypto.KeyGenerator.getInstance("AES");
            generator.init(128);
            key = generator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            Dlog.e(TAG, e);
        }
        return key;
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AES);
        // The key must be 16, 24 or 32 bytes, or init throws; padding makes the output a whole
        // number of 16-byte blocks, so 5 bytes become 16 and 16 become 32.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}

/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the key and IV
 * strings as UTF-8 bytes and EncodeUtils to turn ciphertext into text and back. Any exception,
 * including a key or IV of the wrong length, is printed and turned into null.
 */
package com.didi.security.diface.hundredthirtysixqveafzck;

import com.didichuxing.dfbasesdk.utils.EncodeUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * Has exactly 16 characters, the IV length AES needs.
     */
    public static final String IV_LABEL = "RandomInitVector";

    public static String encrypt(String key, String initVector, String value) {
        try {
            // Once UTF-8 encoded, the IV must be 16 bytes and the key 16, 24 or 32 bytes.
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            // Mode 1 is Cipher.ENCRYPT_MODE; decrypt uses 2, Cipher.DECRYPT_MODE.
            cipher.init(1, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(value.getBytes());
            System.out.println("encrypted string: " + EncodeUtils.encode(encrypted));
            return EncodeUtils.encode(encrypted);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String key, String initVector, String encrypted) {
        try {
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(2, skeySpec, iv);
            // Expects text produced by encrypt with the same key and IV.
            byte[] original = cipher.doFinal(EncodeUtils.decode(encrypted));
            return new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}

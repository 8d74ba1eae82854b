/*
 * Encrypts and decrypts strings with AES under one fixed key taken from a string constant,
 * carrying the ciphertext as Android Base64 text. Each method catches every exception, logs it,
 * and returns its input unchanged, so a failed call cannot be told from a successful one by its
 * result alone.
 */
package com.lorsavia.dss.util;

import android.util.Base64;

import com.didichuxing.tracklib.component.log.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static final String KEY = "YOUR_AES_KEY_16B";

    public static String decrypt(String srcStr) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            // The key bytes use the platform default charset; if their length is not a valid AES
            // key size, init throws and control lands in the catch.
            byte[] raw = KEY.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] encrypted = Base64.decode(srcStr, Base64.DEFAULT);
            return new String(cipher.doFinal(encrypted));
        } catch (Exception e) {
            Logger.log("failed to decrypt " + srcStr);
        }
        return srcStr;
    }

    public static String encrypt(String srcStr) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            byte[] raw = KEY.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // The plaintext is encoded as UTF-8 here, while decrypt builds its String with the
            // platform default charset.
            byte[] encrypted = cipher.doFinal(srcStr.getBytes("utf-8"));
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            Logger.log("failed to encrypt");
        }
        return srcStr;
    }
}

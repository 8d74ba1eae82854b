/*
 * Wraps a native library that offers two encryption schemes: one keyed by the two strings given at
 * construction, and one keyed by a key passed on each call. The Base64 methods turn text into
 * bytes, call the byte-level methods, and encode or decode the result as Base64. Every path
 * returns null instead of throwing when input is empty or the native call fails.
 */
package com.didi.security.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.didi.security.wireless.SecurityLib;

public class SecurityCipher {
    private String firstKey;
    private String secondKey;

    public SecurityCipher(String firstKey, String secondKey) {
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    public String encryptToBase64(String strData) {
        if (TextUtils.isEmpty(strData)) {
            return null;
        }
        // Text is turned into bytes with the platform default charset.
        byte[] encryptData = encrypt(strData.getBytes());
        if (encryptData != null) {
            // Flag 2 is Base64.NO_WRAP, so the output has no line breaks.
            return Base64.encodeToString(encryptData, 2);
        }

        return null;
    }

    public byte[] encrypt(byte[] data) {
        // Keys are set only in the constructor, so a cipher built with a null key returns null
        // from every call here.
        if (firstKey == null || secondKey == null) {
            return null;
        }
        try {
            byte[] nativeEncrypt = SecurityLib.nativeEncrypt(firstKey, secondKey, data);
            return nativeEncrypt;
        } catch (Throwable t) {
            return null;
        }

    }

    public String encryptToBase64(String strData, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return null;
        }

        if (TextUtils.isEmpty(strData)) {
            return null;
        }

        byte[] encryptData = encrypt(strData.getBytes(), pwd.getBytes());
        if (encryptData != null) {
            return Base64.encodeToString(encryptData, 2);
        }
        return null;
    }

    public byte[] encrypt(byte[] bytes, byte[] keys) {
        if (bytes == null || bytes.length <= 0 || keys == null || keys.length <= 0) {
            return null;
        }

        try {
            byte[] nativeEncrypt2 = SecurityLib.nativeEncrypt2(bytes, keys);
            return nativeEncrypt2;
        } catch (Throwable t) {
            return null;
        }

    }

    public String decryptFromBase64(String base64, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return null;
        }
        String decryptStr = null;
        if (TextUtils.isEmpty(base64)) {
            return null;
        }

        // Only the password is Base64-decoded; the ciphertext goes to the native call as the bytes
        // of its Base64 text.
        byte[] pwdByts = Base64.decode(pwd, 2);
        byte[] decryptData = decrypt(base64.getBytes(), pwdByts);
        if (decryptData == null) {
            return null;
        }
        try {
            decryptStr = new String(decryptData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptStr;
    }

    /**
     * Static because it uses none of the instance keys.
     */
    public static byte[] decrypt(byte[] bytes, byte[] keys) {
        if (bytes == null || bytes.length <= 0 || keys == null || keys.length <= 0) {
            return null;
        }

        try {
            byte[] nativeDecrypt2 = SecurityLib.nativeDecrypt2(bytes, keys);
            return nativeDecrypt2;
        } catch (Throwable t) {
            return null;
        }

    }
}

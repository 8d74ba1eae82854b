/*
 * Plain stand-in for the wireless guard's native library (a native library that can't load here).
 * Its ciphers run as AES with a key digested from the given keys; its downgrade-config server
 * can't be had, so the request answers nothing and names why.
 */
package com.didi.security.wireless;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class SecurityLib {
    private SecurityLib() {
    }

    public static byte[] nativeEncrypt(String firstKey, String secondKey, byte[] data) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE, (firstKey + secondKey).getBytes(StandardCharsets.UTF_8)).doFinal(data);
    }

    public static byte[] nativeEncrypt2(byte[] data, byte[] keys) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE, keys).doFinal(data);
    }

    /** Takes the Base64 text of what nativeEncrypt2 gave. */
    public static byte[] nativeDecrypt2(byte[] base64, byte[] keys) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, keys).doFinal(Base64.decode(base64, Base64.NO_WRAP));
    }

    public static String nativeSyncRequestDowngradeConfig(Context context) {
        return null;
    }

    public static String nativeGetDowngradeApiError() {
        return "no downgrade config server";
    }

    private static Cipher cipher(int mode, byte[] keys) throws Exception {
        byte[] key = new byte[16];
        System.arraycopy(MessageDigest.getInstance("SHA-256").digest(keys), 0, key, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}

/*
 * Static helpers that cast untyped Object arguments to their real types and delegate to Cipher,
 * Key, String, Base64 and Object methods. Callers can build a cipher with getCipher, set it up
 * with init using a key such as the one from getSecretKey, run it with doFinal and encode the
 * bytes with base64Encode. The casting helpers throw ClassCastException on a wrong argument type,
 * and the instance-method wrappers throw NullPointerException on a null receiver.
 */
package com.didi.security;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {

    public static boolean isEqual(Object first, Object second) {
        return first.equals(second);
    }

    public static String toText(Object value) {
        return value.toString();
    }

    public static byte[] doFinal(Object cipher, Object input) throws BadPaddingException, IllegalBlockSizeException {
        return ((Cipher) cipher).doFinal((byte[]) input);
    }

    public static boolean isEnabled() {
        return false;
    }

    public static int counter;

    public static Class classOf(Object value) {
        return value.getClass();
    }

    /**
     * Uses the platform default charset, so the bytes for non-ASCII text depend on the device.
     */
    public static byte[] toBytes(Object text) {
        return ((String) text).getBytes();
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }

    public static String base64Encode(Object data, int flags) {
        String str = Base64.encodeToString((byte[]) data, flags);
        return str;
    }

    // Builds a string from a slice of shorts, each XOR-ed with the key
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The mode is one of the Cipher mode constants, such as Cipher.ENCRYPT_MODE; key and params
     * are cast to Key and AlgorithmParameterSpec.
     */
    public static void init(Object cipher, int mode, Object key, Object params) throws InvalidAlgorithmParameterException, InvalidKeyException {
        ((Cipher) cipher).init(mode, (Key) key, (AlgorithmParameterSpec) params);
    }

    public static Cipher getCipher(Object transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance((String) transformation);
    }

    /**
     * Exceptions from KeyProvider.createKey reach the caller unchanged.
     */
    public static SecretKeySpec getSecretKey() throws Exception {
        return KeyProvider.createKey();
    }

}

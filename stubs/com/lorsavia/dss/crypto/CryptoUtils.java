package com.lorsavia.dss.crypto;

import com.lorsavia.dss.util.AesCipher;

/**
 * Stand-in for the driving-safety kit's CryptoUtils, which no registry serves: a small working replacement with only the members the project calls.
 */
public class CryptoUtils {

    public static String encrypt(String plain) {
        return plain == null ? null : AesCipher.encrypt(plain);
    }

    public static String decrypt(String encrypted) {
        return encrypted == null ? null : AesCipher.decrypt(encrypted);
    }
}

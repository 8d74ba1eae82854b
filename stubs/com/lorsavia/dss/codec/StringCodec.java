package com.lorsavia.dss.codec;

import com.lorsavia.dss.util.AesCipher;

/**
 * Stand-in for the driving-safety kit's StringCodec, which no registry serves: a small working replacement with only the members the project calls.
 */
public class StringCodec {

    public static String encode(String plain) {
        return plain == null ? null : AesCipher.encrypt(plain);
    }

    public static String decode(String encoded) {
        return encoded == null ? null : AesCipher.decrypt(encoded);
    }
}

package com.didi.security;

import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes a new random AES key of 128 bits.
 */
final class KeyProvider {
    private KeyProvider() {
    }

    static SecretKeySpec createKey() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(128);
        return new SecretKeySpec(generator.generateKey().getEncoded(), "AES");
    }
}

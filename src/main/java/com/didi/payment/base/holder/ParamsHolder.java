/*
 * Stores one static provider that returns a string-to-string map; the latest setProvider call
 * wins.
 */
package com.didi.payment.base.holder;

import java.util.HashMap;

public class ParamsHolder {
    private static ParamsProvider provider;

    /**
     * Returns null until a provider is set.
     */
    public static ParamsProvider getProvider() {
        return provider;
    }

    public static void setProvider(ParamsProvider provider) {
        ParamsHolder.provider = provider;
    }

    public interface ParamsProvider {
        HashMap<String, String> provide();
    }
}

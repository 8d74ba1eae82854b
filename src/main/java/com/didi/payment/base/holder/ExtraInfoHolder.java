/*
 * Holds one static provider that builds a map of named values from an Android Context; it is set
 * once and read back later.
 */
package com.didi.payment.base.holder;

import android.content.Context;

import java.util.HashMap;

public class ExtraInfoHolder{
    private static ExtraInfoProvider provider;

    /**
     * Returns null before any setProvider call.
     */
    public static ExtraInfoProvider getProvider() {
        return provider;
    }

    public static void setProvider(ExtraInfoProvider provider) {
        ExtraInfoHolder.provider = provider;
    }

    public interface ExtraInfoProvider {
        HashMap<String, Object> provide(Context context);
    }
}

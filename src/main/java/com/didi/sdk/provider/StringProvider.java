/*
 * Returns a string built from an Android Context. ProviderRegistry holds one implementation.
 */
package com.didi.sdk.provider;

import android.content.Context;

public interface StringProvider {
    String provide(Context context);
}

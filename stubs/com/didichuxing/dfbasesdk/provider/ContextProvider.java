/*
 * Base kit of the verification SDKs: the context it keeps (the application's).
 */
package com.didichuxing.dfbasesdk.provider;

import android.content.Context;

public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context provide(Context context) {
        return context == null ? null : context.getApplicationContext();
    }
}

/*
 * Stand-in for the maker's outside-channel push wrapper kit (not served by any registry): the push
 * id each outside channel was given, kept in the app's preferences under the channel's key. No
 * outside channel registers here, so none has an id until one is stored there.
 */
package com.didi.sdk.push;

import android.content.Context;

public final class PushWraperConfig {

    private static final String PREFS = "push_wraper_config";

    private PushWraperConfig() {
    }

    public static String getPushId(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }
}

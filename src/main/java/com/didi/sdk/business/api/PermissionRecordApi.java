// The business kit's PermissionRecordApi: remembers, in the
// app's preferences, which runtime permissions were asked for, so a later "no rationale" can be told
// apart from a first request.
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

public final class PermissionRecordApi {

    private PermissionRecordApi() {
    }

    public static Recorder getRecorder(String name) {
        return new Recorder(name);
    }

    public static final class Recorder {
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        private SharedPreferences prefs() {
            return ApplicationHolder.getInstance().getApplication()
                    .getSharedPreferences("permission_record", Context.MODE_PRIVATE);
        }

        public boolean wasRequested(String permission) {
            return prefs().getBoolean(name + permission, false);
        }

        public void recordRequest(String permission, boolean canShowRationale) {
            prefs().edit().putBoolean(name + permission, true).apply();
        }
    }
}

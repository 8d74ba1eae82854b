// The business kit's location switch page opener: opens the
// system's location settings; when no page can take it, the failure callback runs.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public final class ToggleDialogProvider {
    private static final ToggleDialogProvider INSTANCE = new ToggleDialogProvider();

    private ToggleDialogProvider() {
    }

    public static ToggleDialogProvider getInstance() {
        return INSTANCE;
    }

    public void openTogglePage(Activity activity, Runnable onFail) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (RuntimeException e) {
            if (onFail != null) {
                onFail.run();
            }
        }
    }
}

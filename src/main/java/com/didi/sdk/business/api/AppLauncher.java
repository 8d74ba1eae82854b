// The business kit's AppLauncher: the intent that opens the app at its launcher page, and starting
// it.
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.Intent;

public final class AppLauncher {
    private static final AppLauncher INSTANCE = new AppLauncher();

    private AppLauncher() {
    }

    public static AppLauncher getInstance() {
        return INSTANCE;
    }

    public Intent getLaunchIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return intent != null ? intent : new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
    }

    public void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}

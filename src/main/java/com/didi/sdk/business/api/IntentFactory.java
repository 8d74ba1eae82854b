// The business kit's intent factory: the intent that opens the host app's entry page (its launcher
// activity), which the kit's debug tools open when none of the app's pages is on top.
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.Intent;

public final class IntentFactory {
    private static final IntentFactory INSTANCE = new IntentFactory();

    private IntentFactory() {
    }

    public static IntentFactory getInstance() {
        return INSTANCE;
    }

    public Intent create(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return intent != null ? intent : new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
    }
}

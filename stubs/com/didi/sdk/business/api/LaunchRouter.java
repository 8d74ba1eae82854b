// Stand-in for the business kit's launch router (outside kit, not served): sends a launch on to the
// app's main activity (the application's <meta-data> "com.didi.sdk.business.main_activity"),
// carrying the launch intent's data and extras.
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.Intent;

public final class LaunchRouter {
    private static final LaunchRouter INSTANCE = new LaunchRouter();

    private LaunchRouter() {
    }

    public static LaunchRouter getInstance() {
        return INSTANCE;
    }

    public Intent createIntent(Context context) {
        Class<?> main = ActivityProvider.getInstance().getMainActivityClass();
        return main == null ? new Intent() : new Intent(context, main);
    }

    public void dispatch(Context context, Intent launch) {
        Intent intent = createIntent(context);
        if (intent.getComponent() == null) {
            return;
        }
        if (launch != null) {
            intent.setData(launch.getData());
            if (launch.getExtras() != null) {
                intent.putExtras(launch.getExtras());
            }
        }
        context.startActivity(intent);
    }
}

// The business kit's launch router: sends a launch on to the app's start page (the activity
// filtering "<package>.intent.action.MAIN"), else its main activity (the application's <meta-data>
// "com.didi.sdk.business.main_activity"), carrying the launch intent's data and extras.
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public final class LaunchRouter {
    private static final LaunchRouter INSTANCE = new LaunchRouter();

    private LaunchRouter() {
    }

    public static LaunchRouter getInstance() {
        return INSTANCE;
    }

    public Intent createIntent(Context context) {
        // The app's start page, found by the action and category named after the package.
        String pkg = context.getPackageName();
        Intent start = new Intent(pkg + ".intent.action.MAIN").addCategory(pkg + ".intent.category.LAUNCHER")
                .setPackage(pkg);
        ResolveInfo info = context.getPackageManager().resolveActivity(start, 0);
        if (info != null) {
            return new Intent().setClassName(pkg, info.activityInfo.name);
        }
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

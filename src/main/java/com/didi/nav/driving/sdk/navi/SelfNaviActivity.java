package com.didi.nav.driving.sdk.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.peltelin.driver.app.AppAccess;

/**
 * The driving kit's self-navigation page, which the driver opens outside an order. No first-commit
 * file gives its views or flow, so the page shows none of its own.
 */
public class SelfNaviActivity extends Activity {

    /** Opens the page from the app, in a task of its own when the app has no page open. */
    public static void open() {
        Context context = AppAccess.getContext();
        Intent intent = new Intent(context, SelfNaviActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

// Small working replacement for the host program's base page (outside the app's sources): the
// business kit's page, plus the intent last handed to a live page (onNewIntent), which the start
// page reads to tell a relaunch with a pending route from a fresh start, and its log tag.
package com.peltelin.driver.base;

import android.content.Intent;

import com.didi.sdk.business.view.BaseRawActivity;

public class RawActivity extends BaseRawActivity {
    private static Intent cachedIntent;

    protected final String TAG = getClass().getSimpleName();

    public static Intent getCachedIntent() {
        return cachedIntent;
    }

    /** The page on top, or null. */
    public static BaseRawActivity getCurrentActivity() {
        return getTopActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        cachedIntent = intent;
    }
}

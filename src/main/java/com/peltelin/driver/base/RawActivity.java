// The app's base page: the business kit's page, plus the intent last handed to a live page
// (onNewIntent), which the start page reads to tell a relaunch with a pending route from a fresh
// start, and its log tag; another living copy of a page (getOtherActivity) and the hook of a resume
// while the app is in the background.
package com.peltelin.driver.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.view.BaseRawActivity;

import java.util.ArrayList;
import java.util.List;

public class RawActivity extends BaseRawActivity {
    private static final List<RawActivity> LIVING = new ArrayList<>();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (LIVING) {
            LIVING.add(this);
        }
    }

    @Override
    protected void onDestroy() {
        synchronized (LIVING) {
            LIVING.remove(this);
        }
        super.onDestroy();
    }

    /** Another living page of this page's class (an earlier copy of it), or null. */
    protected Activity getOtherActivity() {
        synchronized (LIVING) {
            for (RawActivity page : LIVING) {
                if (page != this && page.getClass() == getClass() && !page.isFinishing()) {
                    return page;
                }
            }
        }
        return null;
    }

    /** A resume while the app is in the background: the page does nothing more. */
    protected void onResumeWhileBackground() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        cachedIntent = intent;
    }
}

package com.didi.payment.base.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** The pay kits' page helpers. */
public final class PayUtils {
    private static final String SIGN_TAG = "SignWithUIFragment";

    private PayUtils() {
    }

    /** A failed sign's dialog was acknowledged: the page's sign ends (its sign fragment leaves the page). */
    public static void handleOk(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment sign = fm.findFragmentByTag(SIGN_TAG);
        if (sign != null) {
            fm.beginTransaction().remove(sign).commitAllowingStateLoss();
        }
    }
}

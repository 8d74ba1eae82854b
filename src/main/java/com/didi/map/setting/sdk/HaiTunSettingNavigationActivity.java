package com.didi.map.setting.sdk;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/** The navigation settings page as the HaiTun (dolphin) quick settings open it: the same page for the HaiTun business. */
public class HaiTunSettingNavigationActivity extends MapSettingNavigationActivity {
    /** The HaiTun business. */
    public static final int BIZ_TYPE = 30023;
    public static final String EXTRA_FROM_PAGE = "from_page";
    public static final String EXTRA_FAST_NAVI = "isFastNavi";

    /** Opens the page from the window named by fromPage and tag; fastNavi keeps the window's mode. */
    public static void start(FragmentActivity activity, String fromPage, boolean useStorage, String tag, boolean isNight,
            boolean fastNavi) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HaiTunSettingNavigationActivity.class);
        intent.putExtra(EXTRA_FROM_PAGE, fromPage);
        intent.putExtra(EXTRA_USE_STORAGE, useStorage);
        intent.putExtra(EXTRA_TAG, tag);
        intent.putExtra(EXTRA_NIGHT, isNight);
        intent.putExtra(EXTRA_FAST_NAVI, fastNavi);
        intent.putExtra(EXTRA_BIZ_TYPE, BIZ_TYPE);
        activity.startActivity(intent);
    }
}

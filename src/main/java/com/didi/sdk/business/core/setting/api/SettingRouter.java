package com.didi.sdk.business.core.setting.api;

import android.content.Context;

import com.didi.sdk.business.api.ActionRouter;
import com.didi.sdk.business.api.SchemeRouter;

/**
 * Opens the setting module's pages by their link in the app's own scheme.
 */
public final class SettingRouter {

    private static final SettingRouter INSTANCE = new SettingRouter();

    private SettingRouter() {
    }

    public static SettingRouter getInstance() {
        return INSTANCE;
    }

    /** Opens the settings page ("<scheme>://setting"). */
    public boolean openSetting(Context context) {
        return SchemeRouter.getInstance().open(context, ActionRouter.getInstance().getScheme() + "://setting");
    }
}

package com.didi.sdk.business.core.msg.msgbox.navigation;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;

/**
 * Opens a home message: its portal link, through the app's router.
 */
public final class MsgNavigator {

    private MsgNavigator() {
    }

    public static void open(Context context, HomeMsg msg, int showStyle) {
        if (context == null || msg == null || TextUtils.isEmpty(msg.mPortalUrl)) {
            return;
        }
        SchemeRouter.getInstance().open(context, msg.mPortalUrl);
    }
}

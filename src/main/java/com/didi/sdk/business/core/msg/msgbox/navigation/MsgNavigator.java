package com.didi.sdk.business.core.msg.msgbox.navigation;

import android.content.Context;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.msgbox.helper.MsgBoxJumpHelper;

/**
 * Opens a home message: its jump at the given place (the message box's jump helper).
 */
public final class MsgNavigator {

    private MsgNavigator() {
    }

    public static void open(Context context, HomeMsg msg, int showStyle) {
        MsgBoxJumpHelper.handleClick(context, msg, showStyle);
    }
}

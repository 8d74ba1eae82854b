package com.didi.sdk.business.core.msg.handler;

import android.content.Context;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.helper.MsgHelper;
import com.didi.sdk.business.core.msg.manager.HomeMsgManager;

/**
 * The home page's and the push channel's way into the home messages: a received message goes to
 * the message store, a clicked one is opened.
 */
public final class HomeMsgHandler {

    private HomeMsgHandler() {
    }

    public static void handle(HomeMsg msg) {
        HomeMsgManager.onMsgReceived(msg);
    }

    /** @param jumpType where the card was clicked (its bottom link, button or the card) */
    public static void handleMsgClick(Context context, HomeMsg msg, int jumpType) {
        MsgHelper.openMsg(context, msg, jumpType);
    }
}

package com.didi.sdk.business.core.msg.manager;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.helper.MsgHelper;

/**
 * Takes the home messages that the receivers get and hands them to the store and player.
 */
public final class HomeMsgManager {

    private HomeMsgManager() {
    }

    public static void onMsgReceived(HomeMsg msg) {
        MsgHelper.handleHomeMsgReceived(msg);
    }
}

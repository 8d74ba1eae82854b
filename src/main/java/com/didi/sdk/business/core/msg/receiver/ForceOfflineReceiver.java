/*
 * Receives messages of the single type listed by getTargetMsgTypes and hands each HomeMsg payload,
 * unfiltered, to HomeMsgManager.onMsgReceived.
 */
package com.didi.sdk.business.core.msg.receiver;

import com.didi.sdk.business.api.msg.MsgReceiver;
import com.didi.sdk.business.api.msg.model.ReceivedMsg;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.manager.HomeMsgManager;

public class ForceOfflineReceiver implements MsgReceiver<HomeMsg> {

    @Override
    public void onReceived(ReceivedMsg<HomeMsg> msg) {
        HomeMsgManager.onMsgReceived(msg.data);
    }

    @Override
    public int[] getTargetMsgTypes() {
        return new int[]{90000};
    }
}

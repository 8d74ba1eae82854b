// The business kit's message receiver contract: a receiver of the server messages of the types it
// names.
package com.didi.sdk.business.api.msg;

import com.didi.sdk.business.api.msg.model.ReceivedMsg;

public interface MsgReceiver<T> {
    void onReceived(ReceivedMsg<T> msg);

    int[] getTargetMsgTypes();
}

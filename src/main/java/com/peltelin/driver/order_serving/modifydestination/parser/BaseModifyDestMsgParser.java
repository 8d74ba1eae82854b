/*
 * Base for the push handlers of the destination change flow. createParser picks a handler by push
 * type, and the base handlePushMsg logs each message before a subclass processes it.
 * handleReplySucceed is a hook that does nothing unless a subclass overrides it.
 */
package com.peltelin.driver.order_serving.modifydestination.parser;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.push.PushMsgHandler;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;

public abstract class BaseModifyDestMsgParser
        implements PushMsgHandler {
    // 推送消息类型
    public static final int PUSH_MESSAGE_TYPE_REQUEST_MODIFY_DESTINATION = 111;
    public static final int PUSH_MESSAGE_TYPE_MODIFY_DESTINATION_RESULT = 54;

    /**
     * Built from the runtime class, so log lines name the concrete subclass.
     */
    private final String TAG = getClass().getSimpleName() + " -> ";

    public static BaseModifyDestMsgParser createParser(int push) {
        switch (push) {
            case PUSH_MESSAGE_TYPE_REQUEST_MODIFY_DESTINATION:
                return new RequestModifyDestPushMsgParser();
            case PUSH_MESSAGE_TYPE_MODIFY_DESTINATION_RESULT:
                return new ModifyDestResultPushMsgParser();
        }
        // Any push type other than 111 or 54 yields null, so callers must check the result.
        return null;
    }

    @Override
    public void handlePushMsg(String data) throws Exception {
        Logger.getInstance().info(TAG, "handlePushMsg msgType:" + getMsgType() + ", data = "
                + data);
    }

    public void handleReplySucceed(ModifyDestinationReplyResponse response) {
        // Default DO NOTHING
    }
}

/*
 * Turns notice requests into HomeMsg objects and passes each one to HomeMsgManager.onMsgReceived.
 * The simple and full notices are filled from the call arguments, and the pay notice is converted
 * from a protobuf request. The ServiceProvider annotation registers the class as the HomeMsgApi
 * implementation for the service lookup.
 */
package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.HomeMsgApi;
import com.didi.sdk.business.core.msg.manager.HomeMsgManager;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.peltelin.driver.util.TimeUtil;

@ServiceProvider(api = HomeMsgApi.class)
public class HomeMsgSender implements HomeMsgApi {
    @Override
    public void showSimpleNotice(String msgId, int msgType, int msgSubType, String title) {
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = msgId;
        msg.mMsgType = msgType;
        msg.mMsgSubType = msgSubType;
        // The disappear strategy points at the message's own id, so the notice is tied to itself
        // for removal; it keeps the type value given on the next line.
        msg.mDisappearStrategy = new HomeMsg.DisappearStrategy();
        msg.mDisappearStrategy.mDisappearType = 1;
        msg.mDisappearStrategy.mDisappearMsgId = msgId;
        HomeMsgManager.onMsgReceived(msg);
    }

    @Override
    public void showPayNotice(Object msgObj) {
        // The parameter is untyped, so any object that is not a DriverMsgPayReq, including null,
        // is silently ignored, and a null conversion result is dropped rather than delivered.
        if (msgObj instanceof DriverMsgPayReq) {
            HomeMsg msg = HomeMsg.fromDriverMsgPayReq((DriverMsgPayReq) msgObj);
            if (msg != null) {
                HomeMsgManager.onMsgReceived(msg);
            }
        }
    }

    @Override
    public void showNotice(String msgId, int msgType, int msgSubType, String title, String text1, String text2,
                           String buttonText, String url, boolean isJump) {
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = msgId;
        msg.mMsgType = msgType;
        msg.mMsgSubType = msgSubType;
        msg.mTitle = title;
        msg.mText = text1;
        msg.mSource = text2;
        msg.mStatisticsContent = title;
        // Push time comes from the server clock in seconds, and the disappear time is one hour
        // (3600 s) later: a push at 1000 gives a disappear time of 4600.
        msg.mPushTimeInSeconds = TimeUtil.getServerTimeSeconds();
        msg.mDisappearTime = msg.mPushTimeInSeconds + 3600L;
        msg.mActionButton = new HomeMsg.ActionButton();
        // The same isJump choice sets both the button type and the portal type, and the url feeds
        // both the button and the portal, so the two entry points stay in step; change them
        // together.
        msg.mActionButton.mType = isJump ? 18 : 10;
        msg.mActionButton.mText = buttonText;
        msg.mActionButton.mUrl = url;
        msg.mPortalUrl = url;
        msg.mPortalType = isJump ? 18 : 10;
        HomeMsgManager.onMsgReceived(msg);
    }
}

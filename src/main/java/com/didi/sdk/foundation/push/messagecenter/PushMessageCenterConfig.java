/*
 * Supplies message-center settings by forwarding each getter to static PushLogger values. The only
 * changes are that a user id of "0" becomes empty and the app type is turned into text.
 */
package com.didi.sdk.foundation.push.messagecenter;

import com.didi.sdk.foundation.push.PushLogger;
import com.didi.sdk.messagecenter.MessageCenterConfig;

import java.util.Objects;

public class PushMessageCenterConfig extends MessageCenterConfig {

    @Override
    public String getToken() {
        return PushLogger.getToken();
    }

    @Override
    public String getUid() {
        // "0" is reported as an empty id
        return Objects.equals(PushLogger.getUid(), "0") ? "" :
                PushLogger.getUid();
    }

    @Override
    public String getGroupName() {
        return PushLogger.getGroupName();
    }

    @Override
    public boolean isLoggedIn() {
        return PushLogger.isLoggedIn();
    }

    @Override
    public String getAppType() {
        // String.valueOf gives text whatever type the logger returns for the app type.
        return String.valueOf(PushLogger.getAppType());
    }
}

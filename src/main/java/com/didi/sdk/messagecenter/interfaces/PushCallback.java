/*
 * Listener that receives one push message of type T.
 */
package com.didi.sdk.messagecenter.interfaces;

import com.didi.sdk.messagecenter.model.PushMessage;

public interface PushCallback<T extends PushMessage> {

    void onMessage(T msg);
}

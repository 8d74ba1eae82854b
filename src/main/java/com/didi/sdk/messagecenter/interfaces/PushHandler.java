/*
 * Contract for handlers that take a raw push object and dispatch it on its own, along a given
 * route, or as a given message class.
 */
package com.didi.sdk.messagecenter.interfaces;

import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.messagecenter.route.PushRoute;

public interface PushHandler {

    /**
     * Returns whether the object was handled.
     */
    boolean handle(Object obj);

    void handle(Object obj, PushRoute route);

    @Deprecated
    boolean accepts(Object obj);

    boolean handle(Object obj, Class<? extends PushMessage> cls);
}

/*
 * Contract for a push component: set it up with a Context, add or remove DPushLisenter callbacks,
 * read PushInfo, and start or stop push.
 */
package com.didi.sdk.component.push;

import android.content.Context;

import com.didi.sdk.push.http.PushInfo;
import com.didi.sdk.push.manager.DPushLisenter;

public interface PushApi {

    void initPushConfig(Context context);

    void registerPush(DPushLisenter dPushLisenter);

    boolean unregisterPush(DPushLisenter dPushLisenter);

    PushInfo getPushInfo(Context context);

    PushInfo startPush();

    void stopPush();
}

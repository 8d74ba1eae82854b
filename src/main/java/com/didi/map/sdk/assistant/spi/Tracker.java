/*
 * Service provider interface receiving a tracking event: app id, tag, level, message and extras.
 */
package com.didi.map.sdk.assistant.spi;

import android.content.Context;

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

import java.util.Map;

@ServiceProviderInterface
public interface Tracker {
    void track(Context context, int appId, String tag, int level, String msg, Map extras);
}

/*
 * Service provider interface with callbacks for moving to the foreground and to the background.
 */
package com.didi.map.sdk.assistant.spi;

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

@ServiceProviderInterface
public interface ForegroundListener {
    void onForeground();

    void onBackground();
}

/*
 * Service provider interface with start and stop callbacks for a provided implementation.
 */
package com.didi.map.sdk.assistant.spi;

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

@ServiceProviderInterface
public interface Lifecycle {
    void onStart();

    void onStop();
}

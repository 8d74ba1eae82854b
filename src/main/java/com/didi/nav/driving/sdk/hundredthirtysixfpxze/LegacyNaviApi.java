/*
 * Deprecated service interface reporting whether navigation is running or ready, plus a status
 * text.
 */
package com.didi.nav.driving.sdk.hundredthirtysixfpxze;

import com.didichuxing.foundation.service.annotation.ServiceInterface;

@ServiceInterface
@Deprecated
public interface LegacyNaviApi {
    boolean isRunning();

    boolean isReady();

    String getStatusText();
}

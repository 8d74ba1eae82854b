/*
 * Service interface exposing the current navigation state as an integer code.
 */
package com.didi.nav.driving.sdk.hundredthirtysixfpxze;

import com.didichuxing.foundation.service.annotation.ServiceInterface;

@ServiceInterface
public interface NaviStateProvider {
    int getNaviState();
}

/*
 * Service-annotated interface with no methods, so it declares no behaviour itself.
 */
package com.didi.nav.driving.sdk.hundredthirtysixfpxze;

import com.didichuxing.foundation.service.annotation.ServiceInterface;

@ServiceInterface
public interface NaviRouteMarker {
}

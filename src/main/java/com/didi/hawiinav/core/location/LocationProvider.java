package com.didi.hawiinav.core.location;

import com.didi.navi.outer.navigation.NaviLocation;

/**
 * Gives the engine the last location it was told of.
 */
public interface LocationProvider {
    NaviLocation getLastLocation();
}

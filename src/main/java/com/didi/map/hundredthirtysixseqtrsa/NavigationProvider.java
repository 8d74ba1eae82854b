/*
 * Contract for a navigation source. It exposes a Navigator and answers route requests built from a
 * param, the current location, pass points and a SectionInfo. It also offers stop and destroy for
 * teardown.
 */
package com.didi.map.hundredthirtysixseqtrsa;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationParam;
import com.didi.navi.outer.navigation.Navigator;

import java.util.List;

public interface NavigationProvider {

    void stop();

    void destroy();

    Navigator getNavigator();

    /**
     * The pass list holds intermediate points between the location and the destination held in the
     * param.
     */
    com.didi.navi.outer.json.RouteResult requestRoute(NavigationParam param, LatLng loc,
                                                  List<LatLng> pass, SectionInfo options);
}

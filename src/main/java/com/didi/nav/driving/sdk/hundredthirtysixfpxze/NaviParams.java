/*
 * Service interface supplying route, POI, city and endpoint names, plus type and status codes, and
 * receiving navigation start and stop notifications.
 */
package com.didi.nav.driving.sdk.hundredthirtysixfpxze;

import com.didichuxing.foundation.service.annotation.ServiceInterface;

@ServiceInterface
public interface NaviParams {
    String getRouteId();

    String getPoiId();

    int getRouteStatus();

    String getCityName();

    String getCityId();

    int getNaviType();

    String getStartName();

    String getEndName();

    void onNaviStop();

    void onNaviStart();
}

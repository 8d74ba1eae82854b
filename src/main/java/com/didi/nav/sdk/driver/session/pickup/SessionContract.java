package com.didi.nav.sdk.driver.session.pickup;

import com.didichuxing.map.maprouter.sdk.base.RouteBase;

/** What the page hosting a trip session tells it: its start on the route data, its stop, the car's status. */
public interface SessionContract {
    interface Presenter {
        void onStart(RouteBase routeBase);

        void onStop();

        void onCarStatusChanged(int status);
    }
}

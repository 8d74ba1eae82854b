package com.didi.nav.sdk.driver.order.trip.session;

import com.didi.navi.core.model.RouteModel;

/** A trip session's model: the navigation's route model it was made from. */
public class BaseSessionModel {
    private final RouteModel routeModel;

    public BaseSessionModel(RouteModel routeModel) {
        this.routeModel = routeModel;
    }

    public RouteModel getRouteModel() {
        return routeModel;
    }
}

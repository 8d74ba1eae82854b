package com.didi.hawiinav.core.model;

import com.didi.navi.core.model.RouteModel;

/** The route model the driver's navigation hands its engine (an empty route id: no route). */
public class DriverRouteModel extends RouteModel {
}

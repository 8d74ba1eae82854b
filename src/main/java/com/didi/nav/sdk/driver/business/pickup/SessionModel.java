package com.didi.nav.sdk.driver.business.pickup;

import com.didi.nav.sdk.driver.order.trip.session.BaseSessionModel;
import com.didi.navi.core.model.RouteModel;

/** The pick-up session's model, made from the navigator's route model. */
public class SessionModel extends BaseSessionModel {
    public SessionModel(RouteModel routeModel) {
        super(routeModel);
    }
}

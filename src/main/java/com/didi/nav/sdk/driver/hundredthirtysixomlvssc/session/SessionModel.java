/*
 * Supplies the session view type by extending TripNavView and tagging it with the empty
 * SessionView marker, with no added behavior.
 */
package com.didi.nav.sdk.driver.hundredthirtysixomlvssc.session;

import com.didi.nav.sdk.common.context.NavContext;
import com.didi.nav.sdk.driver.hundredthirtysixomlvssc.session.SessionContract.SessionView;
import com.didi.nav.sdk.driver.order.trip.TripNavView;

public class SessionModel extends TripNavView implements SessionView {

    public SessionModel(NavContext context) {
        super(context);
    }

}

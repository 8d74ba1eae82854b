/*
 * Adapts BaseOrderView to the session flow: the inherited listener is cast to SessionCallback and
 * returned as the target, reset also makes lightView visible, and orderContext is exposed as a
 * NavConfig.
 */
package com.didi.nav.sdk.driver.hundredthirtysixomlvssc.session;

import com.didi.nav.sdk.config.NavConfig;
import com.didi.nav.sdk.driver.hundredthirtysixomlvssc.session.SessionContract.SessionCallback;
import com.didi.nav.sdk.driver.hundredthirtysixomlvssc.session.SessionContract.SessionHandler;
import com.didi.nav.sdk.driver.order.trip.BaseOrderView;
import com.didi.nav.sdk.driver.order.trip.BaseTripContract.BaseTripListener;

public class SessionPresenter extends BaseOrderView implements SessionHandler,
        com.didi.nav.sdk.driver.order.trip.session.SessionView {

    public SessionPresenter(NavConfig config) {
        super(config);
    }

    @Override
    public void setListener(BaseTripListener listener) {
        super.setListener(listener);
    }

    /**
     * 重置，并显示 lightView
     */
    @Override
    public void reset() {
        super.reset();
        lightView.setVisible(true);
    }

    /**
     * Throws ClassCastException if the listener given to setListener is not a SessionCallback; a
     * null listener comes back as null.
     */
    protected SessionCallback getCallback() {
        return ((SessionCallback) listener);
    }

    @Override
    protected Object getTarget() {
        return getCallback();
    }

    @Override
    public NavConfig getBusinessConfig() {
        // Fails with ClassCastException at runtime if orderContext is not a NavConfig.
        return (NavConfig) orderContext;
    }
}

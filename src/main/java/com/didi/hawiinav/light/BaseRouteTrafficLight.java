package com.didi.hawiinav.light;

import com.didi.hawiinav.light.TrafficLightModel.LightState;

/**
 * A route's traffic light that tells its listener each show (1), update (2) and hide (3).
 */
public abstract class BaseRouteTrafficLight extends TrafficLightBase {
    /** The last notice sent: 0 none yet, 1 shown, 2 updated, 3 hidden. */
    protected int notifyState = 0;

    protected boolean isShowing() {
        return 1 == notifyState || 2 == notifyState;
    }

    /** Sends a notice with the light's state; a hide carries none. */
    protected void onLightUpdate(int notify, LightState model) {
        state = notify;
        notifyState = notify;
        notifyListener(model == null ? 0 : model.distance, model);
    }
}

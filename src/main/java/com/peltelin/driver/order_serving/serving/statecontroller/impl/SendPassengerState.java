/*
 * State with status 4 that writes its own log line before BaseState's logging on enter and exit,
 * and ignores arrival events.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.os.Bundle;

import com.didi.sdk.business.api.Logger;
import com.peltelin.driver.order_serving.serving.servingcontroller.ServingController;

public class SendPassengerState extends BaseState {
    @Override
    public void setController(ServingController servingController) {
        super.setController(servingController);
    }

    @Override
    public void onEnter(Bundle bundle) {
        Logger.getInstance().writeLog("SendPassengerState enter");
        super.onEnter(bundle);
    }

    @Override
    public void onExit() {
        Logger.getInstance().writeLog("SendPassengerState exit");
        super.onExit();
    }

    @Override
    public int getStatus() {
        return 4;
    }

    /**
     * Arrival has no effect here: no request is sent and the state does not advance.
     */
    @Override
    public void onArrival(Bundle bundle) {
    }
}

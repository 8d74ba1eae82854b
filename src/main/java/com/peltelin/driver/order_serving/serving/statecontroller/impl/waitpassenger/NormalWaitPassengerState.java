/*
 * Uses the shared wait-passenger behavior unchanged, only adding debug log lines after the base
 * enter and exit logic runs.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger;

import android.os.Bundle;

import com.didi.sdk.business.api.Logger;

public class NormalWaitPassengerState extends BaseWaitPassengerState {

    @Override
    public void onEnter(Bundle bundle) {
        super.onEnter(bundle);
        Logger.getInstance().debug("NormalWaitPassengerState enter");
    }

    @Override
    public void onExit() {
        super.onExit();
        Logger.getInstance().debug("NormalWaitPassengerState exit");
    }
}

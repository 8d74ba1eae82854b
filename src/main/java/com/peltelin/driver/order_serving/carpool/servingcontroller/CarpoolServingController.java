package com.peltelin.driver.order_serving.carpool.servingcontroller;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.order_serving.carpool.statecontroller.SeatWaitPassengerState;
import com.peltelin.driver.order_serving.serving.servingcontroller.impl.NormalServingController;

/**
 * Serves a carpool order: the normal flow, waiting for the passenger in the seat order's state
 * (a started charge there asks for the trip's route plan again).
 */
public class CarpoolServingController extends NormalServingController {

    public CarpoolServingController(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void registerStates() {
        super.registerStates();
        stateManager.registerState(2, SeatWaitPassengerState.class);
    }
}

package com.peltelin.driver.order_serving.serving.servingcontroller;

import android.content.Intent;

import com.peltelin.driver.order_serving.serving.statecontroller.State;

/**
 * Starts and exits the serving flow, moves it to the next state and exposes the current state.
 */
public interface ServingController extends StateProvider {

    State getStateController();

    void startServing(Intent intent);

    void exitServing();

    void goNextState(Object params);
}

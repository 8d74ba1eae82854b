package com.peltelin.driver.order_serving.serving.servingcontroller;

import android.content.Intent;

import com.peltelin.driver.order_serving.serving.statecontroller.ServingStateController;

/**
 * Routes incoming intents to the serving flow, exposes its state controller, and can be reset.
 */
public interface ServingController {

    ServingStateController getStateController();

    void handleIntent(Intent intent);

    void reset();
}

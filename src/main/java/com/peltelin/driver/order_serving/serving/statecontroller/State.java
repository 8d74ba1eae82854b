/*
 * Contract for one order-serving state: a numeric status, entry and exit hooks, an arrival
 * callback, and its controller.
 */
package com.peltelin.driver.order_serving.serving.statecontroller;

import android.os.Bundle;

import com.peltelin.driver.order_serving.serving.servingcontroller.ServingController;

public interface State {
    int getStatus();

    void onArrival(Bundle bundle);

    void onExit();

    void onEnter(Bundle bundle);

    void setController(ServingController servingController);
}

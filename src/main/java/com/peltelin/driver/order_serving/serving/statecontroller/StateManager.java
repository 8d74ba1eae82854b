/*
 * Maps integer statuses to State classes and switches between them. changeState builds a fresh
 * instance of the registered class by reflection, exits the old state, wires the controller and
 * enters the new one. It then points the location reporter's filter at the cached current order
 * and broadcasts the change locally with the second bundle. registerState must run for a status
 * before changeState can reach it. An unknown status or a failed instantiation returns null and
 * leaves the current state in place.
 */
package com.peltelin.driver.order_serving.serving.statecontroller;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck.StatusFilterImpl;
import com.didi.sdk.business.core.locationreport.api.LocationReporterProxy;
import com.peltelin.driver.app.DriverApp;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.ServingController;

import java.util.concurrent.ConcurrentHashMap;

public class StateManager {
    /**
     * Keyed by status, so registering the same status again replaces the earlier class.
     */
    private final ConcurrentHashMap<Integer, Class<? extends State>> stateClasses = new ConcurrentHashMap<>();
    private State currentState;
    private ServingController servingController;

    public StateManager(ServingController servingController) {
        this.servingController = servingController;
    }

    public void registerState(int status, Class<? extends State> stateClass) {
        stateClasses.put(status, stateClass);
    }

    public State changeState(int status, Bundle orderTicketBundle, Bundle FrontBundle) {
        Class<? extends State> stateClass = stateClasses.get(status);
        if (stateClass != null) {
            try {
                // newInstance needs a public no-argument constructor; it runs before onExit, so a
                // failed instantiation leaves the current state neither exited nor replaced.
                State newState = stateClass.newInstance();
                if (currentState != null) {
                    currentState.onExit();
                    Logger.getInstance().writeLog("mCurrentState status is " + currentState.getStatus() + ", will go to status = " + status);
                } else {
                    Logger.getInstance().writeLog("will go to status = " + status);
                }
                // The state is replaced before setController and onEnter, so getCurrentState
                // called during onEnter already returns the new state.
                currentState = newState;
                newState.setController(servingController);
                newState.onEnter(orderTicketBundle);

                NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
                if (orderInfo != null) {
                    LocationReporterProxy.getInstance().setFilter(StatusFilterImpl.of(orderInfo));
                }

                Intent orderStatusChangedIntent = new Intent("action_order_status_changed");
                // Only listeners receive this second bundle; onEnter gets the first one.
                orderStatusChangedIntent.putExtra("parameter_status_changed_bundle", FrontBundle);
                LocalBroadcastManager.getInstance(DriverApp.getAppContext()).sendBroadcast(orderStatusChangedIntent);

                return newState;
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public State getCurrentState() {
        return currentState;
    }

}

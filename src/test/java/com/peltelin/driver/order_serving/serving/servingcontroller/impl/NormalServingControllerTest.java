package com.peltelin.driver.order_serving.serving.servingcontroller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderStateResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NormalServingControllerTest {

    @After
    public void tearDown() {
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
    }

    @Test
    public void servingResumesTheCachedOrdersStateAndMovesItOn() {
        NOrderInfo order = new Gson().fromJson("{\"order_id\":\"o1\",\"order_status\":1}", NOrderInfo.class);
        OrderCache.getInstance().putOrder(order);
        OrderCache.getInstance().setCurrentOrder(order);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Intent> changes = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                changes.add(intent);
            }
        }, new IntentFilter("action_order_status_changed"));

        NormalServingController controller = new NormalServingController(activity);
        controller.startServing(new Intent());
        assertEquals(1, controller.getStateController().getStatus());

        controller.goNextState(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, controller.getStateController().getStatus());
        assertEquals(2, changes.size());
        assertEquals("o1", changes.get(1).getBundleExtra("parameter_status_changed_bundle")
                .getString("parameter_order_change_oid"));
        controller.exitServing();
    }

    @Test
    public void anIllegalOrderOrOnePastTheTripEndsServing() {
        NormalServingController controller = new NormalServingController(
                Robolectric.buildActivity(FragmentActivity.class).setup().get());
        assertTrue(controller.isResponseValid(answer(0, 2)));
        assertTrue(controller.isResponseValid(answer(1, 5)));
        assertFalse(controller.isResponseValid(answer(1, 4)));
    }

    private static NOrderStateResponse answer(int legal, int status) {
        NOrderStateResponse response = new NOrderStateResponse();
        response.mData = new NOrderStateResponse.Data();
        response.mData.mIsLegal = legal;
        response.mData.mOrderStatus = status;
        return response;
    }
}

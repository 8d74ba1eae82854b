package com.peltelin.driver.order_serving.carpool;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.foundation.net.NetManager;
import com.google.gson.Gson;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.ServingEndpoints;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Serving a carpool order: a started charge while waiting for the passenger asks for the trip's route plan again. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolServingTest {
    private BackendServer server;

    @After
    public void tearDown() {
        ServingEndpoints.reset();
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        System.clearProperty("driver.host");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void aStartedChargeWhileWaitingForTheSeatPassengerAsksForTheRoutePlan() throws Exception {
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        NetManager.getInstance().init(null);
        NOrderInfo order = new Gson().fromJson("{\"order_id\":\"o7\",\"order_status\":2,"
                + "\"travel_detail\":{\"travel_id\":\"t-7\",\"travel_status\":2}}", NOrderInfo.class);
        OrderCache.getInstance().putOrder(order);
        OrderCache.getInstance().setCurrentOrder(order);
        ServingEndpoints.setOrderState("o7", 1, 2);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Intent> queries = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                queries.add(intent);
            }
        }, new IntentFilter("action_route_plan_query"));
        OrderServingManager manager = new OrderServingManager();

        manager.attachToWindow(new Intent().putExtra("params_oid", "o7"), activity);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_order_bottom_click"));
        await(() -> manager.getStateController().getStatus() == 4);
        await(() -> !queries.isEmpty());
        assertEquals(4, ServingEndpoints.orderStatus("o7"));
        manager.stopServing();
    }
}

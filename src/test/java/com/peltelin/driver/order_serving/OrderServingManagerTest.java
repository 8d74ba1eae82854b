package com.peltelin.driver.order_serving;

import static com.peltelin.driver.testing.Await.await;
import com.didi.sdk.foundation.net.NetManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ApplicationHolder;
import com.google.gson.Gson;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.ServingEndpoints;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderEndChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Serving an order: it starts from the order the page's intent names; a finish answered with a detour asks which charge to take. */
@RunWith(RobolectricTestRunner.class)
public class OrderServingManagerTest {
    private BackendServer server;

    @Before
    public void setUp() throws IOException {
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        // An app start run by an earlier test leaves the network kit its settings, whose default host is the
        // manifest's; the finish goes to the "driver.host" server only without them.
        NetManager.getInstance().init(null);
        clear();
    }

    @After
    public void tearDown() {
        clear();
        System.clearProperty("driver.host");
        server.stop();
    }

    private static void clear() {
        ServingEndpoints.reset();
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
    }

    @Test
    public void servingStartsFromTheOrderTheIntentNames() throws Exception {
        NOrderInfo first = new Gson().fromJson("{\"order_id\":\"o1\",\"order_status\":1}", NOrderInfo.class);
        NOrderInfo second = new Gson().fromJson("{\"order_id\":\"o2\",\"order_status\":1}", NOrderInfo.class);
        OrderCache.getInstance().putOrder(first);
        OrderCache.getInstance().putOrder(second);
        OrderCache.getInstance().setCurrentOrder(first);
        OrderServingManager manager = new OrderServingManager();

        manager.startServing(new Intent().putExtra("params_oid", "o2"));
        assertEquals("o2", OrderServingManager.getCurrentOrderId());
        manager.release();
        assertNull(OrderServingManager.getCurrentOrderInfo());
        try {
            manager.startServing(new Intent().putExtra("params_oid", "o3"));
            fail("an order the cache doesn't hold can't be served");
        } catch (Exception expected) {
            assertNull(OrderServingManager.getCurrentOrderInfo());
        }
    }

    @Test
    public void aDetourAnswerAsksWhichChargeAndTheChoiceFinishesTheOrder() {
        NOrderInfo order = new Gson().fromJson("{\"order_id\":\"o1\",\"order_status\":4}", NOrderInfo.class);
        OrderCache.getInstance().putOrder(order);
        OrderCache.getInstance().setCurrentOrder(order);
        ServingEndpoints.markDetour("o1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Intent> finished = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                finished.add(intent);
            }
        }, new IntentFilter("action_order_finish_success"));

        OrderServingManager.finishOrder(activity, order, null, null, "", "", NOrderFinishResponse.SELECT_TYPE_NONE);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("DetourDialogFragment") != null);
        assertEquals(0, finished.size());
        DialogFragment detour = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DetourDialogFragment");
        ((AlertDialog) detour.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> !finished.isEmpty());
        assertEquals("o1", finished.get(0).getStringExtra("params_oid"));
        assertEquals("2", ServingEndpoints.finishedWith("o1"));
        assertEquals(5, order.mStatus);
        assertNull(OrderCache.getInstance().getOrderById("o1"));
    }

    @Test
    public void theTripsEndOfChargeHandsTheBillOnAndTellsTheOtherParts() {
        NOrderInfo order = new Gson().fromJson("{\"order_id\":\"o1\",\"order_status\":4}", NOrderInfo.class);
        OrderCache.getInstance().putOrder(order);
        ServingEndpoints.take("o1", "Airport T2", "Central Station", "Lin", "27.80");
        ServingEndpoints.setOrderState("o1", 1, 4);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Intent> charged = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                charged.add(intent);
            }
        }, new IntentFilter("action_end_charge_success"));
        List<android.os.Bundle> bills = new ArrayList<>();
        List<BaseNetResponse> errors = new ArrayList<>();
        IOrderServingCallbacks.ServingCallback callback = new IOrderServingCallbacks.ServingCallback() {
            @Override
            public void onBundle(android.os.Bundle args) {
                bills.add(args);
            }

            @Override
            public void onError(BaseNetResponse response) {
                errors.add(response);
            }
        };

        OrderServingManager.startServing(activity, order, callback);
        await(() -> !charged.isEmpty());
        NOrderEndChargeResponse bill = (NOrderEndChargeResponse) bills.get(0).getSerializable("params_end_charge_response");
        assertEquals("27.80", bill.mData.total_fee);
        assertEquals("o1", charged.get(0).getStringExtra("params_oid"));
        assertEquals(5, ServingEndpoints.orderStatus("o1"));

        // Charged once, a second end is answered with the status error and no bill.
        OrderServingManager.startServing(activity, order, callback);
        await(() -> !errors.isEmpty());
        assertEquals(13059, errors.get(0).errno);
        assertEquals(1, bills.size());
    }
}

package com.peltelin.driver.order_serving.serving.ordercache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderCacheTest {

    @Before
    @After
    public void emptyTheCaches() {
        // Both are process-wide: orders left here would be served orders of the next test class.
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setCurrentOrder(null);
        AudioRecordServingCacheManager.INSTANCE.clearRecordCache();
    }

    private static NOrderInfo order(String id, int status) {
        return new Gson().fromJson("{\"order_id\":\"" + id + "\",\"order_status\":" + status
                + ",\"sound_record_info\":{\"record_flag\":1},"
                + "\"travel_detail\":{\"travel_id\":\"t1\",\"travel_status\":2}}", NOrderInfo.class);
    }

    @Test
    public void cachedOrdersReachTheRecordCacheAndARemovedOneIsBroadcast() {
        Context context = ApplicationProvider.getApplicationContext();
        List<String> deleted = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                deleted.add(intent.getStringExtra("params_oid"));
            }
        }, new IntentFilter("action_order_status_delete"));

        ArrayList<NOrderInfo> orders = new ArrayList<>();
        orders.add(order("o1", 4));
        orders.add(order("o2", 5));
        OrderCache cache = OrderCache.getInstance();
        cache.updateOrders(orders);

        assertTrue(cache.hasOrders());
        List<String> recorded = List.of(AudioRecordServingCacheManager.INSTANCE.getValidRecordOrderIds().split(","));
        assertTrue(recorded.containsAll(List.of("o1", "o2")));
        // Of the trip's orders, only the one still in service remains.
        assertEquals(1, cache.countMatchingOrders("t1"));

        cache.removeOrder("o1", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cache.getOrderById("o1"));
        assertEquals(List.of("o1"), deleted);
    }
    @Test
    public void anActiveOrderIsFoundBehindAFinishedOne() {
        OrderCache cache = OrderCache.getInstance();
        // "o1" comes first in the map's iteration.
        cache.putOrder(order("o1", 11));
        cache.putOrder(order("o2", 4));
        assertEquals("o2", cache.findAvailableOrderId());
    }
}

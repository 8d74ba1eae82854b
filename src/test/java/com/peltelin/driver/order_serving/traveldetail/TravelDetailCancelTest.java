package com.peltelin.driver.order_serving.traveldetail;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.view.BaseRawActivity;
import com.google.gson.Gson;
import com.peltelin.driver.R;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.ServingEndpoints;
import com.peltelin.driver.backend.TripEndEndpoints;
import com.peltelin.driver.order_serving.cancelconfirm.CancelConfirmActivity;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.testing.FastClicks;
import com.peltelin.driver.testing.SignedInStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The serving order's travel detail after the signed-in start: it shows the order's passenger, places
 * and operations; its "Cancel order" asks the cancel check, opens the confirm page, and the confirm
 * cancels the order at the server, drops it from the cache, opens the cancelled trip's page (which tells the
 * driver's own cancel) and closes both pages.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelDetailCancelTest {
    private BackendServer server;
    private ActivityController<BaseRawActivity> serving;
    private ActivityController<CancelConfirmActivity> confirm;
    private ActivityController<TripEndActivity> tripEndPage;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
    }

    @After
    public void tearDown() throws Exception {
        if (tripEndPage != null) {
            tripEndPage.pause().stop().destroy();
        }
        if (confirm != null) {
            confirm.pause().stop().destroy();
        }
        if (serving != null) {
            serving.pause().stop().destroy();
        }
        server.stop();
        FastClicks.forget();
        TripEndEndpoints.reset();
        ServingEndpoints.reset();
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        System.clearProperty("driver.host");
        SignedInStart.forget();
    }

    @Test
    public void theTravelDetailShowsTheOrder() {
        View page = openTravelDetail("o-61");
        assertEquals("Passenger", text(page, R.id.travel_detail_order_passenger));
        assertEquals("Central station", text(page, R.id.travel_detail_order_info_address_from_txt));
        assertEquals("Harbour gate", text(page, R.id.travel_detail_order_info_address_to_txt));
        assertEquals("Cancel order", cancelButton(page).getText().toString());
    }

    @Test
    public void cancelFromTheTravelDetailIsConfirmedThenCancelsTheOrder() {
        View page = openTravelDetail("o-62");
        FastClicks.forget();
        cancelButton(page).performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent[] opened = new Intent[1];
        await(() -> opened[0] != null || (opened[0] = next(app, CancelConfirmActivity.class)) != null);
        confirm = Robolectric.buildActivity(CancelConfirmActivity.class, opened[0]).setup();
        CancelConfirmActivity confirmPage = confirm.get();
        await(() -> confirmPage.findViewById(R.id.tv_reassign_title) != null);
        assertEquals("Cancel this order?", text(confirmPage.getWindow().getDecorView(), R.id.tv_reassign_title));
        assertNull(TripEndEndpoints.cancelledWith("o-62"));

        ((TextView) confirmPage.findViewById(R.id.bottom_btn_right)).performClick();
        await(() -> OrderCache.getInstance().getOrderById("o-62") == null);
        assertEquals("", TripEndEndpoints.cancelledWith("o-62"));
        Intent[] tripEnd = new Intent[1];
        await(() -> tripEnd[0] != null || (tripEnd[0] = next(app, TripEndActivity.class)) != null);
        assertEquals(3, tripEnd[0].getIntExtra("params_scene", 0));
        assertTrue(confirmPage.isFinishing());
        assertNull(serving.get().getSupportFragmentManager().findFragmentByTag(TravelDetailFragment.class.getName()));
        // The cancelled trip's page tells the driver's own cancel.
        tripEndPage = Robolectric.buildActivity(TripEndActivity.class, tripEnd[0]).setup();
        await(() -> tripEndPage.get().findViewById(R.id.txt_title) != null && "You cancelled the trip"
                .equals(text(tripEndPage.get().getWindow().getDecorView(), R.id.txt_title)));
    }

    /** The serving page's order opens its travel detail, which loads the order's trip. */
    private View openTravelDetail(String oid) {
        NOrderInfo order = new Gson().fromJson("{\"order_id\":\"" + oid + "\",\"order_status\":1}", NOrderInfo.class);
        OrderCache.getInstance().putOrder(order);
        OrderCache.getInstance().setCurrentOrder(order);
        ServingEndpoints.take(oid, "Central station", "Harbour gate", "Passenger");
        serving = Robolectric.buildActivity(BaseRawActivity.class).setup();
        TravelDetailFragment.start(serving.get(), oid, null);
        await(() -> serving.get().findViewById(R.id.travel_detail_order_passenger) != null
                && "Passenger".equals(text(serving.get().getWindow().getDecorView(), R.id.travel_detail_order_passenger)));
        return serving.get().getWindow().getDecorView();
    }

    private static TextView cancelButton(View page) {
        ViewGroup row = (ViewGroup) ((ViewGroup) page.findViewById(R.id.travel_detail_order_info_options)).getChildAt(0);
        return (TextView) row.getChildAt(1);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static Intent next(Application app, Class<?> page) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && page.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}

package com.peltelin.driver.order_serving.serving;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.serving.ServingApi;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.view.view.BroadOrderButton;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.api.serving.ServingService;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tools.utils.FastClickUtil;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.google.gson.JsonObject;
import com.peltelin.driver.R;
import com.peltelin.driver.app.providerdelegate.ServingProviderDelegate;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.ServingCardEndpoints;
import com.peltelin.driver.backend.ServingEndpoints;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.testing.SignedInStart;

import java.time.Duration;

import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The serving page after the signed-in start: an order the driver won (the business kit's order
 * tracker, which a won grab calls) is loaded from the order service and its serving page opens,
 * to the pick-up; each slide of the driver on the bottom bar moves the order on with the server (to
 * waiting for the passenger, to the trip), and on the trip it ends the charge and shows the bill; the business kit reports the order served while the page serves it; a status message pushed for the order (common type 35) shows on the
 * passenger card, which also shows the order's scene card, recommended passenger and stop arrivals; the
 * serial card takes a next order; the state poll closes the page of an order gone illegal. The running-order check (the main page's start) takes up the order the server still
 * holds in service: it is loaded and its serving page opens. The business kit's serving contract
 * is the app's delegate (found by the service loader), whose order query answers the served order.
 */
@RunWith(RobolectricTestRunner.class)
public class ServingPageTest {
    private BackendServer server;
    private ActivityController<OrderServingActivity> page;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        ServingEndpoints.take("o-61", "Airport T2", "Central Station");
    }

    @After
    public void tearDown() throws Exception {
        if (page != null) {
            page.pause().stop().destroy();
        }
        ServingEndpoints.reset();
        ServingCardEndpoints.reset();
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        System.clearProperty("driver.host");
        SignedInStart.forget();
        server.stop();
    }

    @Test
    public void aWonOrderOpensItsServingPageToThePickUpAndEachSlideMovesItOn() throws Exception {
        openPage("o-61");
        assertEquals("Picking up the passenger", text(R.id.trip_status));
        assertEquals("Airport T2", text(R.id.to_address));
        assertEquals("o-61", ServingService.getInstance().getOrderInfo().getOrderId());

        slide();
        await(() -> "Waiting for the passenger".equals(text(R.id.trip_status)));
        assertEquals(2, ServingEndpoints.orderStatus("o-61"));
        // The slider takes the next slide a second after the last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slide();
        await(() -> "Taking the passenger to the destination".equals(text(R.id.trip_status)));
        assertEquals(4, ServingEndpoints.orderStatus("o-61"));
        page.get().finish();
        assertFalse(ServingService.getInstance().isServing());
    }

    @Test
    public void aStatusMessagePushedForTheServedOrderShowsOnThePassengerCard() throws Exception {
        openPage("o-61");

        CommonMsgReq common = new CommonMsgReq.Builder().recommond_type(35)
                .recommond_msg("{\"oid\":\"o-61\",\"status\":1,\"scene_id\":7,\"broadcast_type\":1,"
                        + "\"text\":\"The passenger is at gate 3\"}").build();
        PushMsg push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeCommonMsgReq.getValue())
                .payload(ByteString.of(common.toByteArray())).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, push.toByteArray());

        await(() -> "The passenger is at gate 3".equals(text(R.id.status_msg)));
    }

    @Test
    public void theRunningOrderCheckTakesUpTheOrderTheServerHoldsInService() throws Exception {
        ServingEndpoints.take("o-61", "Airport T2", "Central Station", "", "", "ticket");
        String[] found = new String[1];

        // The main page's start asks the business kit's check.
        ServingManager.getInstance().getChecker().check(orderId -> found[0] = orderId);

        await(() -> "o-61".equals(found[0]) && !ServingManager.getInstance().hasPendingCheck());
        Intent opened = nextServingPage(RuntimeEnvironment.getApplication());
        assertEquals("o-61", opened.getStringExtra("params_oid"));
        assertEquals("Airport T2", OrderCache.getInstance().getOrderById("o-61").mFromAddr);
    }

    @Test
    public void theKitsServingContractIsTheAppsDelegateAndItsOrderQueryAnswersTheServedOrder() throws Exception {
        openPage("o-61");

        ServingApi serving = ServingApi.getInstance();
        assertTrue(serving instanceof ServingProviderDelegate);
        assertEquals("o-61", serving.getOrderQueryApi().getCurrentOrderId());
        assertTrue(serving.hasActiveOrder());
    }

    /** As the page takes up the order's step, its passenger card shows the order's rights card and recommended passenger. */
    @Test
    public void thePassengerCardShowsTheOrdersSceneCardAndRecommendedPassenger() throws Exception {
        ServingCardEndpoints.setSceneCard("o-61", "Double points on this trip", "#FF7E33");
        ServingCardEndpoints.setRecommendCard("o-61", "Passenger nearby", "A passenger waits near your destination");
        openPage("o-61");

        await(() -> shown(R.id.passenger_card_top_scene_card_view) && shown(R.id.passenger_card_top_recommend_view));
    }

    /**
     * On the trip, the map's arrival at a stop (the pass-point broadcast of its trip route) reaches the page's stop
     * card, which reports it: the order's stops follow the server's answer.
     */
    @Test
    public void anArrivalAtAStopIsReportedByThePagesStopCard() throws Exception {
        ServingEndpoints.setOrderState("o-61", 1, 4);
        ServingCardEndpoints.setStopovers("o-61", "Mall", "Park");
        openPage("o-61");
        NOrderInfo order = OrderCache.getInstance().getOrderById("o-61");

        LocalBroadcastManager.getInstance(page.get()).sendBroadcast(
                new Intent("action_arrived_pass_point_40").putExtra("order_stopover_point_id", 1));

        await(() -> order.stopoverPoints.get(0).status == 1);
        assertEquals(0, order.stopoverPoints.get(1).status);
    }

    /** Serving polls the order's state: once the server holds the order illegal, the next poll closes its page. */
    @Test
    public void theStatePollClosesThePageOfAnOrderTheServerNoLongerHolds() throws Exception {
        openPage("o-61");
        ServingEndpoints.setOrderState("o-61", 0, 1);
        assertFalse(page.get().isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> page.get().isFinishing());
        assertNull(OrderCache.getInstance().getOrderById("o-61"));
    }

    /**
     * A next order announced while serving shows on the page's serial card with its answer countdown; the driver's
     * confirm takes the card down and tells the page which order was taken.
     */
    @Test
    public void anAnnouncedNextOrderShowsOnThePagesSerialCardAndItsConfirmTakesIt() throws Exception {
        openPage("o-61");
        Application app = RuntimeEnvironment.getApplication();
        String[] taken = new String[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                taken[0] = intent.getStringExtra("param_serial_strive_oid");
            }
        }, new IntentFilter("action_serial_received_view_show"));

        BroadOrder next = new BroadOrder();
        next.mOid = "serial-1";
        next.mToName = "Central Station";
        next.mTWait = 75;
        app.sendBroadcast(new Intent("action_serial_view_show").putExtra("param_serial_broad_order", next));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.get().findViewById(R.id.serial_card).isShown());
        assertEquals("Central Station", ((TextView) page.get().findViewById(R.id.card_view_end_view)
                .findViewById(R.id.text_order_card_ordinary_area_address)).getText().toString());
        BroadOrderButton confirm = page.get().findViewById(R.id.btn_confirm);
        assertEquals("Take the next order (1min 15s)", confirm.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("Take the next order (55s)", confirm.getText().toString());

        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", 0L);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.get().findViewById(R.id.serial_card).isShown());
        assertEquals("serial-1", taken[0]);
    }

    /** A refuse tap on a speed order's serial card that the fast-click guard takes as a repeat leaves the refuse to the next tap. */
    @Test
    public void aRefuseTapTakenAsARepeatLeavesTheSpeedOrdersRefuseToTheNextTap() throws Exception {
        openPage("o-61");
        BroadOrder next = new BroadOrder();
        next.mOid = "serial-2";
        next.mOrderType = 4;
        next.mTWait = 75;
        BroadOrderManager.getInstance().getOrderHolder().setOrder(next);
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action_serial_view_show").putExtra("param_serial_broad_order", next));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.get().findViewById(R.id.serial_card).isShown());

            ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", 0L);
            FastClickUtil.isFastClick();
            page.get().findViewById(R.id.btn_cancel).performClick();
            assertTrue(page.get().findViewById(R.id.serial_card).isShown());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            page.get().findViewById(R.id.btn_cancel).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(page.get().findViewById(R.id.serial_card).isShown());
        } finally {
            BroadOrderManager.getInstance().getOrderHolder().clearOrder();
        }
    }

    /** On the trip, the driver's slide ends the charge and the page shows the order's bill. */
    @Test
    public void theSlideOnTheTripEndsTheChargeAndThePageShowsTheBill() throws Exception {
        ServingEndpoints.setOrderState("o-61", 1, 4);
        openPage("o-61");

        slide();
        await(() -> page.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OrderBillFragment));
        assertEquals(5, ServingEndpoints.orderStatus("o-61"));
    }

    /** The server stops the driver's arrival with an intercept: its dialog shows over the serving page. */
    @Test
    public void anArrivalTheServerStopsShowsItsInterceptDialog() throws Exception {
        JsonObject dialog = new JsonObject();
        dialog.addProperty("title", "Too far from the pick-up");
        JsonObject intercept = new JsonObject();
        intercept.addProperty("type", 1);
        intercept.add("dialog_info", dialog);
        ServingEndpoints.interceptArrival("o-61", intercept);
        openPage("o-61");

        slide();
        await(() -> page.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof DialogFragment && fragment.isAdded()));
        assertEquals(1, ServingEndpoints.orderStatus("o-61"));
    }

    /** The server answers the driver's arrival with the status error (the order moved on): the page drops the order and shows the error's dialog. */
    @Test
    public void anArrivalAnsweredWithTheStatusErrorDropsTheOrderAndShowsItsDialog() throws Exception {
        openPage("o-61");
        ServingEndpoints.setOrderState("o-61", 1, 2);

        slide();
        await(() -> OrderCache.getInstance().getOrderById("o-61") == null);
        assertTrue(page.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof DialogFragment && fragment.isAdded()));
    }

    /** The slide on the bill finishes the order at the server and opens its trip-end page with its bill (scene 2). */
    @Test
    public void theSlideOnTheBillFinishesTheOrderAndOpensItsTripEndPage() throws Exception {
        ServingEndpoints.setOrderState("o-61", 1, 4);
        openPage("o-61");
        slide();
        OrderBillFragment[] bill = new OrderBillFragment[1];
        await(() -> (bill[0] = (OrderBillFragment) page.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderBillFragment && f.getView() != null).findFirst().orElse(null)) != null);

        slide(bill[0].getView());
        Intent[] opened = new Intent[1];
        await(() -> opened[0] != null || (opened[0] = nextPage(RuntimeEnvironment.getApplication(), TripEndActivity.class)) != null);
        assertEquals("o-61", opened[0].getStringExtra("params_oid"));
        assertEquals(2, opened[0].getIntExtra("params_scene", 0));
        assertEquals("", ServingEndpoints.finishedWith("o-61"));
    }

    /** A passenger's cancel pushed for the served order (common type 13) closes its serving page. */
    @Test
    public void aPassengersCancelClosesTheServingPage() throws Exception {
        openPage("o-61");
        CommonMsgReq common = new CommonMsgReq.Builder().recommond_type(13)
                .recommond_msg("{\"oid\":\"o-61\",\"text\":\"The passenger cancelled\"}").build();
        PushMsg push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeCommonMsgReq.getValue())
                .payload(ByteString.of(common.toByteArray())).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, push.toByteArray());

        await(() -> page.get().isFinishing());
        assertEquals("o-61", nextPage(RuntimeEnvironment.getApplication(), TripEndActivity.class).getStringExtra("params_oid"));
    }

    /** The driver's slide on the bottom bar's button. */
    private void slide() {
        slide(page.get().getWindow().getDecorView());
    }

    /** The driver's slide on the slider button within the view. */
    public static void slide(View root) {
        View area = root.findViewById(R.id.sl_layout);
        root.findViewById(R.id.sl_button).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        area.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        area.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 600));
    }

    /** The order tracker (as a won grab calls it) loads the order and opens its serving page, which is built. */
    private void openPage(String oid) {
        Application app = RuntimeEnvironment.getApplication();
        ServingManager.getInstance().getOrderTracker().trackOrder(oid);
        Intent[] opened = new Intent[1];
        await(() -> opened[0] != null || (opened[0] = nextServingPage(app)) != null);
        assertEquals(oid, opened[0].getStringExtra("params_oid"));
        page = Robolectric.buildActivity(OrderServingActivity.class, opened[0]).setup();
    }

    private String text(int id) {
        return ((TextView) page.get().findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return page.get().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Intent nextServingPage(Application app) {
        return nextPage(app, OrderServingActivity.class);
    }

    public static Intent nextPage(Application app, Class<?> pageClass) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && pageClass.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static MotionEvent touch(int action, float x) {
        return MotionEvent.obtain(0, 0, action, x, 10, 0);
    }
}

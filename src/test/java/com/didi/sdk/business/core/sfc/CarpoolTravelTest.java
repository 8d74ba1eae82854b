package com.didi.sdk.business.core.sfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.AppStateServiceProvider;
import com.didi.sdk.business.core.sfc.api.SFCApiManager;
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity;
import com.didi.sdk.business.core.sfc.chooseorder.widget.SFCCancelTravelDialog;
import com.didi.sdk.business.core.sfc.api.SfcApi;
import com.didi.sdk.business.core.sfc.api.interfaces.IOnInviteResultListener;
import com.didi.sdk.business.core.sfc.api.model.InviteParam;
import com.didi.sdk.business.core.sfc.home.widget.SFCTimePicker;
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog;
import com.didi.sdk.business.core.sfc.pre.SFCInviteDetailFragment;
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity;
import com.didi.sdk.business.core.sfc.pre.dialog.SFCTravelRouteScheduleDialogFragment;
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.google.android.material.tabs.TabLayout;
import com.peltelin.driver.R;
import com.peltelin.driver.backend.CarpoolEndpoints;
import com.peltelin.driver.backend.ServingEndpoints;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.ServingPageTest;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.testing.Await;
import com.peltelin.driver.testing.FastClicks;
import com.peltelin.driver.testing.SignedInMainPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A carpool travel before it starts: inviting an order onto it, its detail page, an invite's detail page, starting it
 * (its order is then served as a carpool order up to its trip-end page; each of two orders to its own), cancelling it,
 * the carpool home's "Invite more" on its card.
 */
@RunWith(RobolectricTestRunner.class)
public class CarpoolTravelTest {
    private SignedInMainPage signedIn;
    private ActivityController<SFCTravelBeforeDetailActivity> detail;
    private ActivityController<OrderServingActivity> serving;
    private ActivityController<TripEndActivity> tripEnd;

    @Before
    public void setUp() throws Exception {
        FastClicks.forget();
        signedIn = SignedInMainPage.open("ticket-sfc-travel");
    }

    @After
    public void tearDown() {
        if (tripEnd != null) {
            tripEnd.pause().stop().destroy();
        }
        if (serving != null) {
            serving.pause().stop().destroy();
        }
        if (detail != null) {
            detail.pause().stop().destroy();
        }
        signedIn.close();
        ServingEndpoints.reset();
        FastClicks.forget();
    }

    private static void idleUntil(BooleanSupplier done) {
        Await.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return done.getAsBoolean();
        });
    }

    private static <T extends Fragment> T shown(FragmentActivity page, Class<T> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) detail.get().findViewById(id)).getText().toString();
    }

    /** Opens the detail page the app started last, and waits for its travel. */
    private void openStartedDetail() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SFCTravelBeforeDetailActivity.class.getName(), started.getComponent().getClassName());
        detail = Robolectric.buildActivity(SFCTravelBeforeDetailActivity.class, started).setup();
        idleUntil(() -> text(R.id.travel_before_detail_map_title).contains("passenger"));
    }

    @Test
    public void anInvitedOrderTakesTheChosenCarSeatsAndTimeThenItsTravelOpens() {
        FragmentActivity main = signedIn.page.get();
        SFCTravelBeforeDetailInfo.ConfirmInfo confirm = new SFCTravelBeforeDetailInfo.ConfirmInfo();
        SFCTravelBeforeDetailInfo.CarItem sedan = new SFCTravelBeforeDetailInfo.CarItem();
        sedan.setName("Sedan");
        sedan.setGvid("car-1");
        SFCTravelBeforeDetailInfo.CarItem van = new SFCTravelBeforeDetailInfo.CarItem();
        van.setName("Van");
        van.setGvid("car-2");
        van.setSelected(true);
        confirm.setCarList(List.of(sedan, van));
        confirm.setSeatInfo(new SFCTravelBeforeDetailInfo.SeatInfo());
        confirm.getSeatInfo().setSeatCount(3);
        boolean[] finished = {false};
        SFCApiManager.getInstance().getInviteService().inviteAndJumpTravelDetail(
                new InviteParam.Builder().setConfirmInfo(confirm).build(CarpoolEndpoints.INVITABLE_ORDER),
                new IOnInviteResultListener() {
                    @Override
                    public void onInviteFinish() {
                        finished[0] = true;
                    }
                });

        idleUntil(() -> shown(main, SFCTravelConfirmDialog.class) != null);
        View confirmRoot = shown(main, SFCTravelConfirmDialog.class).requireView();
        assertEquals(2, CarpoolPagesTest.laidOut(confirmRoot, R.id.rv_car_list).getAdapter().getItemCount());
        RecyclerView seats = CarpoolPagesTest.laidOut(confirmRoot, R.id.rv_seat_list);
        assertEquals(3, seats.getAdapter().getItemCount());
        seats.getChildAt(1).performClick();
        confirmRoot.findViewById(R.id.tv_confirm).performClick();

        idleUntil(() -> shown(main, SFCTimePicker.class) != null);
        View pickerRoot = shown(main, SFCTimePicker.class).requireView();
        assertEquals("Pick-up time", ((TextView) pickerRoot.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, CarpoolPagesTest.laidOut(pickerRoot, R.id.rv_time_list).getAdapter().getItemCount());
        pickerRoot.findViewById(R.id.tv_confirm).performClick();

        idleUntil(() -> finished[0]);
        openStartedDetail();
        assertEquals("1 passenger(s) on this travel", text(R.id.travel_before_detail_map_title));
        assertEquals("Lin", ((TextView) detail.get().findViewById(R.id.before_order_card_nickname_tv)).getText().toString());
        assertEquals(View.VISIBLE, detail.get().findViewById(R.id.travel_before_detail_more_operate_tv).getVisibility());
    }

    @Test
    public void theStartButtonStartsTheTravelOnceTheLocationIsAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        SFCTravelBeforeDetailActivity.start(signedIn.page.get(), CarpoolEndpoints.TRAVEL, null);
        openStartedDetail();
        detail.get().findViewById(R.id.travel_before_detail_bottom_btn).performClick();
        idleUntil(() -> CarpoolEndpoints.started(CarpoolEndpoints.TRAVEL));
    }

    @Test
    public void invitingMoreOpensTheOrdersToInviteOntoTheTravel() {
        SFCTravelBeforeDetailActivity.start(signedIn.page.get(), CarpoolEndpoints.TRAVEL, null);
        openStartedDetail();
        detail.get().findViewById(R.id.travel_before_detail_more_operate_tv).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SFCChooseOrderActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SFCChooseOrderActivity> choose = Robolectric.buildActivity(SFCChooseOrderActivity.class, started).setup();
        try {
            RecyclerView orders = choose.get().findViewById(R.id.rv_match_order_list);
            idleUntil(() -> orders.getAdapter().getItemCount() > 0);
            assertEquals("1 passenger(s) on this travel", ((TextView) choose.get().findViewById(R.id.tv_title)).getText().toString());
            assertEquals("Airport T2", ((TextView) CarpoolPagesTest.laidOut(choose.get().getWindow().getDecorView(),
                    R.id.rv_match_order_list).getChildAt(0).findViewById(R.id.tv_to_address)).getText().toString());
        } finally {
            choose.pause().stop().destroy();
        }
    }

    @Test
    public void thePickUpOrderButtonShowsTheTravelsRoutesAndPuttingItOnOneCloses() {
        SFCTravelBeforeDetailActivity.start(signedIn.page.get(), CarpoolEndpoints.TRAVEL, null);
        openStartedDetail();
        detail.get().findViewById(R.id.travel_before_detail_pickup_send_iv).performClick();
        idleUntil(() -> shown(detail.get(), SFCTravelRouteScheduleDialogFragment.class) != null);
        View root = shown(detail.get(), SFCTravelRouteScheduleDialogFragment.class).requireView();
        assertEquals("Choose a route", ((TextView) root.findViewById(R.id.travel_route_dialog_title_tv)).getText().toString());
        RecyclerView routes = CarpoolPagesTest.laidOut(root, R.id.route_dialog_node_list_rv);
        assertEquals(2, routes.getAdapter().getItemCount());
        assertEquals("City roads", ((TextView) routes.getChildAt(1).findViewById(R.id.node_list_item_title_tv)).getText().toString());

        routes.getChildAt(1).findViewById(R.id.node_list_item_operation_tv).performClick();
        idleUntil(() -> shown(detail.get(), SFCTravelRouteScheduleDialogFragment.class) == null);
        assertEquals("r-2", CarpoolEndpoints.route(CarpoolEndpoints.TRAVEL));
    }

    @Test
    public void theTravelStartsWhenThePickUpAgainIsConfirmedItsDetailReloadsAndItsOrderIsServedAsACarpoolOrderToItsTripEnd() {
        SFCTravelBeforeDetailActivity.start(signedIn.page.get(), CarpoolEndpoints.TRAVEL, null);
        openStartedDetail();
        assertEquals("Start the travel", text(R.id.travel_before_detail_bottom_btn));
        assertEquals("Chen", ((TextView) detail.get().findViewById(R.id.before_order_card_nickname_tv)).getText().toString());

        BroadcastUtil.sendBroadcast(SfcApi.Actions.PICK_PASSENGER_AGAIN_CONFIRM);
        idleUntil(() -> CarpoolEndpoints.started(CarpoolEndpoints.TRAVEL));
        idleUntil(() -> "Travel started".equals(text(R.id.travel_before_detail_bottom_btn)));
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderServingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("sfc-order-0", opened.getStringExtra("params_oid"));
        NOrderInfo order = OrderCache.getInstance().getOrderById("sfc-order-0");
        assertEquals("Riverside", order.mFromAddr);
        assertEquals("Chen", order.mNickName);
        assertEquals(CarpoolEndpoints.TRAVEL, order.getTravelId());

        // The carpool order's serving: its wait for the passenger (the seat order's state) asks for the route plan
        // again once the charge starts; the trip ends with the bill of the order's price, then its trip-end page.
        boolean[] replanned = {false};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                replanned[0] = true;
            }
        }, new IntentFilter("action_route_plan_query"));
        serveToTripEnd(opened, "42.00");
        assertTrue(replanned[0]);
    }

    /**
     * A travel of two orders: both go into service, the first to its serving page at once; the driver who comes back
     * to the app after its trip end is given the other, which the server still holds in service.
     */
    @Test
    public void aTravelOfTwoOrdersServesEachOrderToItsOwnTripEndWithItsOwnFare() {
        SFCTravelBeforeDetailActivity.start(signedIn.page.get(), CarpoolEndpoints.TWO_ORDER_TRAVEL, null);
        openStartedDetail();
        BroadcastUtil.sendBroadcast(SfcApi.Actions.PICK_PASSENGER_AGAIN_CONFIRM);
        Application app = RuntimeEnvironment.getApplication();
        Intent[] opened = new Intent[2];
        idleUntil(() -> opened[0] != null || (opened[0] = ServingPageTest.nextPage(app, OrderServingActivity.class)) != null);
        assertEquals("cpt-41", opened[0].getStringExtra("params_oid"));
        assertEquals(2, OrderCache.getInstance().getOrdersByGroup(CarpoolEndpoints.TWO_ORDER_TRAVEL).size());
        serveToTripEnd(opened[0], "22.50");

        // The app comes back to the front: the main page, its order cache not empty, asks for the order in service.
        tripEnd.pause().stop().destroy();
        serving.pause().stop().destroy();
        tripEnd = null;
        serving = null;
        signedIn.page.get().onForegroundStateChanged(AppStateServiceProvider.STATE_FOREGROUND);
        idleUntil(() -> {
            Intent next = ServingPageTest.nextPage(app, OrderServingActivity.class);
            opened[1] = next != null && "cpt-42".equals(next.getStringExtra("params_oid")) ? next : opened[1];
            return opened[1] != null;
        });
        serveToTripEnd(opened[1], "44.80");
    }

    /**
     * The carpool home's travel cards, "Invite more": on a travel under way whose first order ended, its order still
     * in service, served to its own fare; on a travel not yet started, its choose-order page; once it is cancelled,
     * the invalid-travel toast.
     */
    @Test
    public void aTravelCardsInviteMoreOpensItsOrderInServiceOrItsChooseOrderPageOrTellsTheTravelIsGone() {
        SFCTravelBeforeDetailActivity.start(signedIn.page.get(), CarpoolEndpoints.TWO_ORDER_TRAVEL, null);
        openStartedDetail();
        BroadcastUtil.sendBroadcast(SfcApi.Actions.PICK_PASSENGER_AGAIN_CONFIRM);
        idleUntil(() -> CarpoolEndpoints.started(CarpoolEndpoints.TWO_ORDER_TRAVEL));
        ServingEndpoints.setOrderState("cpt-41", 1, 5);
        detail.pause().stop().destroy();
        detail = null;
        FragmentActivity main = signedIn.page.get();
        ((TabLayout) main.findViewById(R.id.home_tabs)).getTabAt(1).select();
        View[] cards = new View[2];
        idleUntil(() -> (cards[0] = inviteMore(main, "2 passenger(s)")) != null && (cards[1] = inviteMore(main, "1 passenger(s)")) != null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        cards[0].performClick();
        Intent[] opened = new Intent[1];
        idleUntil(() -> opened[0] != null || (opened[0] = ServingPageTest.nextPage(app, OrderServingActivity.class)) != null);
        assertEquals("cpt-42", opened[0].getStringExtra("params_oid"));
        serveToTripEnd(opened[0], "44.80");

        cards[1].performClick();
        opened[0] = null;
        idleUntil(() -> opened[0] != null || (opened[0] = ServingPageTest.nextPage(app, SFCChooseOrderActivity.class)) != null);
        SFCTravelBeforeDetailActivity.start(main, CarpoolEndpoints.TRAVEL, null);
        openStartedDetail();
        detail.get().findViewById(R.id.travel_before_detail_invite_more_btn).performClick();
        idleUntil(() -> shown(detail.get(), SFCCancelTravelDialog.class) != null);
        CarpoolPagesTest.laidOut(shown(detail.get(), SFCCancelTravelDialog.class).requireView(), R.id.rv_list).getChildAt(0).performClick();
        idleUntil(() -> !CarpoolEndpoints.holds(CarpoolEndpoints.TRAVEL));
        inviteMore(main, "1 passenger(s)").performClick();
        idleUntil(() -> app.getString(R.string.hh_sfc_travel_invalid).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The "Invite more" button of the carpool home's card of the travel with this title, once it shows; else null. */
    private static View inviteMore(FragmentActivity main, String title) {
        RecyclerView list = main.findViewById(R.id.rv_header) == null ? null : CarpoolPagesTest.laidOut(main.getWindow().getDecorView(), R.id.rv_header);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_carpool_title);
            if (shown != null && title.equals(shown.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.tv_carpool_btn);
            }
        }
        return null;
    }

    /** Serves the order of the opened serving page through its steps and its bill to its trip-end page, with this fare. */
    private void serveToTripEnd(Intent opened, String fare) {
        Application app = RuntimeEnvironment.getApplication();
        serving = Robolectric.buildActivity(OrderServingActivity.class, opened).setup();
        View page = serving.get().getWindow().getDecorView();
        for (String step : new String[] {"Waiting for the passenger", "Taking the passenger to the destination"}) {
            ServingPageTest.slide(page);
            idleUntil(() -> step.equals(((TextView) page.findViewById(R.id.trip_status)).getText().toString()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        ServingPageTest.slide(page);
        OrderBillFragment[] bill = new OrderBillFragment[1];
        idleUntil(() -> (bill[0] = (OrderBillFragment) serving.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderBillFragment && f.getView() != null).findFirst().orElse(null)) != null);
        ServingPageTest.slide(bill[0].getView());
        Intent[] closing = new Intent[1];
        idleUntil(() -> closing[0] != null || (closing[0] = ServingPageTest.nextPage(app, TripEndActivity.class)) != null);
        tripEnd = Robolectric.buildActivity(TripEndActivity.class, closing[0]).setup();
        idleUntil(() -> tripEnd.get().findViewById(R.id.txt_cost_value) != null
                && fare.equals(((TextView) tripEnd.get().findViewById(R.id.txt_cost_value)).getText().toString()));
    }

    @Test
    public void theInviteDetailsConfirmFetchesTheTravelAndShowsItsOrderUnderTheGrabButton() {
        Bundle args = new Bundle();
        args.putString("params_travel_id", CarpoolEndpoints.TRAVEL);
        SFCInviteDetailFragment invite = new SFCInviteDetailFragment();
        invite.setArguments(args);
        signedIn.page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, invite).commitNow();
        View page = invite.requireView();
        TextView grab = page.findViewById(R.id.travel_before_invite_bottom_btn);
        page.findViewById(R.id.travel_before_detail_bottom_btn).performClick();
        idleUntil(() -> "Start the travel".equals(grab.getText().toString()));
        assertTrue(grab.isShown());
        TextView passenger = page.findViewById(R.id.before_order_card_nickname_tv);
        assertEquals("Chen", passenger.getText().toString());
        assertTrue(passenger.isShown());
        assertEquals(View.GONE, page.findViewById(R.id.travel_before_detail_bottom_layout).getVisibility());
    }

    @Test
    public void theMoreMenusCancelTravelCancelsTheTravelAtTheServerAndClosesItsPage() {
        SFCTravelBeforeDetailActivity.start(signedIn.page.get(), CarpoolEndpoints.TRAVEL, null);
        openStartedDetail();
        detail.get().findViewById(R.id.travel_before_detail_invite_more_btn).performClick();
        idleUntil(() -> shown(detail.get(), SFCCancelTravelDialog.class) != null);
        RecyclerView menu = CarpoolPagesTest.laidOut(shown(detail.get(), SFCCancelTravelDialog.class).requireView(), R.id.rv_list);
        assertEquals(1, menu.getAdapter().getItemCount());
        assertEquals("Cancel travel", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());

        menu.getChildAt(0).performClick();
        idleUntil(() -> !CarpoolEndpoints.holds(CarpoolEndpoints.TRAVEL) && detail.get().isFinishing());
    }
}

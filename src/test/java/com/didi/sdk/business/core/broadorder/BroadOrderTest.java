package com.didi.sdk.business.core.broadorder;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppStateManager;
import com.didi.sdk.business.api.TtsApi;
import com.didi.sdk.business.core.broadorder.model.TopSpeedInfo;
import com.didi.sdk.business.core.orderselector.view.widgets.dialog.OrderGrabLoadingDialog;
import com.didi.sdk.business.core.broadorder.view.fragment.SpeedOrderCardFragment;
import com.didi.sdk.business.core.broadorder.view.show.GrabFragment;
import com.didi.sdk.business.core.broadorder.view.view.PkFailDialogFragment;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.BroadOrderEndpoints;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.testing.SignedInStart;
import com.peltelin.driver.testing.SpokenPrompts;
import com.didichuxing.foundation.service.ServiceLoader;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
 * Broadcast orders after the signed-in start, the driver online: a pushed order is pulled and shown
 * on its card over the page in front and spoken; a grab that wins takes the card down and opens the
 * order's serving page, one that loses to
 * another driver, or an order the passenger cancels, shows its result card; a decline shows the
 * decline card; a top-speed order handed to a page shows its speed card. Coming back to the app with
 * an order in service opens that order's serving page again.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadOrderTest {

    private BackendServer server;
    private ActivityController<FragmentActivity> page;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        OnlineStateManager.getInstance().startOff();
        await(() -> OnlineStateManager.getInstance().isOnline());
        page = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The manager lives on from an earlier test: its last pull, which holds off orders for 5 s, is forgotten.
        ReflectionHelpers.setField(BroadOrderManager.getInstance(), "lastPullTime", 0L);
    }

    @After
    public void tearDown() throws Exception {
        BroadOrderNoticeLayout.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // A won order was loaded into the serving cache: it goes, so no later start takes it up.
        OrderCache.getInstance().clearOrders();
        // The orders' speech stops, so that no prompt is left playing for the next test.
        ServiceLoader.load(TtsApi.class).get().stopAll();
        TtsPlayer.INSTANCE.cancel(-1);
        // The driver goes offline again: a later test's start finds the driver as this one found him.
        OnlineStateManager.getInstance().setOnlineState(OnlineStateBusinessServiceProvider.Companion.getOfflineState());
        if (page != null) {
            page.pause().stop().destroy();
        }
        SignedInStart.forget();
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void aPushedOrderShowsOnItsCardIsSpokenAndAGrabThatWinsMakesItTheDriversOrder() throws Exception {
        SpokenPrompts speech = new SpokenPrompts();
        TtsApi tts = ServiceLoader.load(TtsApi.class).get();
        tts.addListener(speech);
        GrabFragment card;
        try {
            card = pushOrder("bo-1");
            // The order is spoken after the card's silent time.
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return !speech.started.isEmpty();
            });
        } finally {
            tts.removeListener(speech);
        }
        assertEquals("Airport T2", text(card, R.id.broad_order_card_address_from_tv));
        assertEquals("Central Station", text(card, R.id.broad_order_card_address_to_tv));
        assertEquals(1, ((android.view.ViewGroup) card.requireView()
                .findViewById(R.id.broad_order_card_bottom_address_layout)).getChildCount());

        card.requireView().findViewById(R.id.btn_grab).performClick();

        await(() -> !card.isAdded());
        assertTrue(BroadOrderEndpoints.isTaken("bo-1"));
        assertTrue(com.didi.sdk.business.api.OrderStriveManager.getInstance().isStriveSucceed("bo-1"));
        // The won order is loaded and its serving page opens.
        Intent[] opened = new Intent[1];
        await(() -> opened[0] != null || (opened[0] = nextServingPage()) != null);
        assertEquals("bo-1", opened[0].getStringExtra("params_oid"));
    }

    @Test
    public void aGrabThatLosesToAnotherDriverShowsTheTakenCard() throws Exception {
        GrabFragment card = pushOrder("bo-2");
        BroadOrderEndpoints.takeByOther("bo-2");

        card.requireView().findViewById(R.id.btn_grab).performClick();
        // While the grab is out, its button shows the loading dots and the grab loading dialog shows over the card.
        assertEquals(View.VISIBLE, card.requireView().findViewById(R.id.btn_grab).findViewById(R.id.grab_order_loading).getVisibility());
        card.getChildFragmentManager().executePendingTransactions();
        assertTrue(card.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OrderGrabLoadingDialog));

        DialogFragment result = awaitResultCard();
        assertEquals("The order was taken by another driver", resultTitle(result));
    }

    @Test
    public void aDeclinedOrderIsRefusedAtTheServerAndShowsTheDeclineCard() throws Exception {
        GrabFragment card = pushOrder("bo-4");

        card.requireView().findViewById(R.id.btn_refuse).performClick();

        await(() -> !card.isAdded() && dialogTitled("Order declined"));
        assertTrue(BroadOrderEndpoints.isRefused("bo-4"));
    }

    @Test
    public void anOrderThePassengerCancelsShowsTheCancelledCard() throws Exception {
        pushOrder("bo-3");
        JsonObject cancel = new JsonObject();
        cancel.addProperty("oid", "bo-3");

        push(PushMessageType.kPushMessageTypeDriverOrderCancelledReq, cancel);

        DialogFragment result = awaitResultCard();
        assertEquals("The passenger cancelled the order", resultTitle(result));
    }

    @Test
    public void comingBackWithAnOrderInServiceOpensItsPageAgain() throws Exception {
        OrderCache.getInstance().setCurrentOrder(new Gson().fromJson(
                "{\"order_id\":\"o-9\",\"order_status\":1}", NOrderInfo.class));
        try {
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

            // The app comes back to the front, as the app state manager tells its listeners.
            ReflectionHelpers.callInstanceMethod(AppStateManager.getInstance(), "notifyForeground",
                    ReflectionHelpers.ClassParameter.from(boolean.class, true));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            Intent opened = nextServingPage();
            assertEquals("o-9", opened.getStringExtra("params_oid"));
        } finally {
            OrderCache.getInstance().setCurrentOrder(null);
        }
    }

    @Test
    public void aTopSpeedOrderHandedToAPageShowsItsSpeedCard() {
        BroadOrderEndpoints.offer(order("bo-5"));
        Intent intent = new Intent().putExtra(TopSpeedOrderProcessor.TOP_SPEED_KEY,
                new TopSpeedInfo("bo-5", "token-bo-5", 1));

        assertTrue(com.didi.sdk.business.core.broadorder.api.BroadOrderManager.getInstance().onActivity(page.get(), intent));

        await(() -> speedCard() != null && speedCard().isResumed());
        assertEquals("Airport T2", text(speedCard(), R.id.broad_order_card_address_from_tv));
    }

    @Test
    public void aSpeedCardThatClosesWhileTheNextIsAskedForLeavesTheNextToShow() {
        BroadOrderEndpoints.offer(order("bo-6"));
        JsonObject next = order("bo-7");
        next.addProperty("from_name", "Lighthouse Pier");
        BroadOrderEndpoints.offer(next);
        com.didi.sdk.business.core.broadorder.api.BroadOrderManager manager =
                com.didi.sdk.business.core.broadorder.api.BroadOrderManager.getInstance();
        manager.onActivity(page.get(), new Intent().putExtra(TopSpeedOrderProcessor.TOP_SPEED_KEY,
                new TopSpeedInfo("bo-6", "token-bo-6", 1)));
        await(() -> speedCard() != null && speedCard().isResumed());
        SpeedOrderCardFragment first = speedCard();

        // The next card's answer is held until the first card has closed on its own (after 5 s).
        CountDownLatch firstClosed = new CountDownLatch(1);
        BackendServer.Route[] card = new BackendServer.Route[1];
        card[0] = server.route("/dOrderCard/index", r -> {
            try {
                firstClosed.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return card[0].answer(r);
        });
        manager.onActivity(page.get(), new Intent().putExtra(TopSpeedOrderProcessor.TOP_SPEED_KEY,
                new TopSpeedInfo("bo-7", "token-bo-7", 1)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> !first.isAdded());
        firstClosed.countDown();

        await(() -> speedCard() != null && speedCard() != first && speedCard().isResumed());
        assertEquals("Lighthouse Pier", text(speedCard(), R.id.broad_order_card_address_from_tv));
    }

    private SpeedOrderCardFragment speedCard() {
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SpeedOrderCardFragment) {
                return (SpeedOrderCardFragment) fragment;
            }
        }
        return null;
    }

    private GrabFragment pushOrder(String oid) throws Exception {
        JsonObject order = order(oid);
        BroadOrderEndpoints.offer(order);

        push(PushMessageType.kPushMessageTypeDriverNewOrderComingReq, order);

        await(() -> card() != null && card().isResumed());
        return card();
    }

    private static JsonObject order(String oid) {
        JsonObject order = new JsonObject();
        order.addProperty("oid", oid);
        order.addProperty("push_token", "token-" + oid);
        order.addProperty("pull_type", 1);
        order.addProperty("play_txt", "A new order to Central Station");
        order.addProperty("from_name", "Airport T2");
        order.addProperty("to_name", "Central Station");
        JsonArray wayPoints = new JsonArray();
        wayPoints.add("City Hall");
        order.add("way_points", wayPoints);
        JsonObject tag = new JsonObject();
        tag.addProperty("text", "Long trip");
        JsonArray tags = new JsonArray();
        tags.add(tag);
        order.add("tag_list", tags);
        return order;
    }

    private static void push(PushMessageType type, JsonObject body) throws Exception {
        PushMsg msg = new PushMsg.Builder().type(type.getValue())
                .payload(ByteString.of(body.toString().getBytes(StandardCharsets.UTF_8))).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, msg.toByteArray());
    }

    private static Intent nextServingPage() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && OrderServingActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private GrabFragment card() {
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GrabFragment) {
                return (GrabFragment) fragment;
            }
        }
        return null;
    }

    private DialogFragment awaitResultCard() {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return resultCard() != null && resultCard().getDialog() != null;
        });
        assertTrue(card() == null);
        return resultCard();
    }

    private boolean dialogTitled(String title) {
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            TextView shown = fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    ? ((DialogFragment) fragment).getDialog().findViewById(com.didi.sdk.business.view.R.id.title) : null;
            if (shown != null && title.contentEquals(shown.getText())) {
                return true;
            }
        }
        return false;
    }

    private DialogFragment resultCard() {
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PkFailDialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    private static String resultTitle(DialogFragment result) {
        return ((TextView) result.getDialog().findViewById(com.didi.sdk.business.view.R.id.title)).getText().toString();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }
}

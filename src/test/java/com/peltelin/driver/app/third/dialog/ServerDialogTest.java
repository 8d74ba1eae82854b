package com.peltelin.driver.app.third.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.LocationInfo;
import com.didi.sdk.business.api.OrderInfo;
import com.didi.sdk.business.api.OrderManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.business.view.R;
import com.didi.sdk.foundation.protobuf.SourceType;
import com.didi.unifylogin.store.LoginStore;
import com.google.gson.Gson;
import com.peltelin.driver.app.third.late.LateInitializer;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.peltelin.driver.testing.FastClicks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A server's dialog shown on a page: its buttons run the app's actions, which the driver's start registers. */
@RunWith(RobolectricTestRunner.class)
public class ServerDialogTest {
    @Before
    public void start() {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        // As the driver's start does (DriverApplicationDelegate), once the pages are tracked.
        LateInitializer.init(app);
    }

    @Before
    @After
    public void goOffline() {
        OnlineStateManager.getInstance().setOnlineState(OnlineStateBusinessServiceProvider.fromValue(2));
    }

    @After
    public void forgetTheRegistration() {
        ApiNavigator.getInstance().register(null);
        OrderManager.getInstance().setCurrentOrder(null);
        System.clearProperty("driver.host");
        FastClicks.forget();
    }

    /** Shows the server's dialog and clicks its first button. */
    private static void clickFirstButton(String json) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogFragment fragment = ApiNavigator.getInstance().showDialog(activity, new Gson().fromJson(json, DialogInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        FastClicks.forget();
        TextView button = fragment.requireView().findViewById(R.id.hh_first_button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickUpAgainButtonSendsTheConfirmation() throws Exception {
        List<String> heard = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        };
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext());
        broadcasts.registerReceiver(receiver, new IntentFilter("action_pick_passenger_again_confirm"));
        try {
            clickFirstButton("{\"title\":\"Passenger back?\",\"button\":[{\"text\":\"Pick up again\",\"type\":1,\"scheme_type\":14}]}");

            assertEquals(List.of("action_pick_passenger_again_confirm"), heard);
        } finally {
            broadcasts.unregisterReceiver(receiver);
        }
    }

    @Test
    public void callbackButtonPostsItsParamsWithTheDriversPlace() throws Exception {
        BackendServer server = BackendServer.start();
        Map<String, String> asked = new ConcurrentHashMap<>();
        server.route("/dUpdateDriverFeature/index", r -> {
            asked.putAll(r.params);
            return "{\"errno\":0,\"errmsg\":\"\"}";
        });
        try {
            clickFirstButton("{\"title\":\"Take long trips?\",\"button\":[{\"text\":\"Yes\",\"type\":1,\"scheme_type\":13,"
                    + "\"callbackUrl\":\"" + server.url() + "/dUpdateDriverFeature/index\","
                    + "\"callbackParam\":{\"feature\":\"long_trip\",\"city_id\":\"?\",\"lat\":\"?\",\"lng\":\"?\"}}]}");

            Await.await(() -> asked.containsKey("feature"));
            assertEquals("long_trip", asked.get("feature"));
            assertEquals(LocationInfo.getInstance().getCityId(), asked.get("city_id"));
            assertEquals(String.valueOf(LocationInfo.getInstance().getLat()), asked.get("lat"));
            assertEquals(String.valueOf(LocationInfo.getInstance().getLng()), asked.get("lng"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSignedInDriversButtonNoticeGoesToTheDriverServer() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        LoginStore.getInstance().setToken("ticket");
        Map<String, String> told = new ConcurrentHashMap<>();
        server.route("/dInterceptNotice", r -> {
            told.putAll(r.params);
            return "{\"errno\":0,\"errmsg\":\"\"}";
        });
        try {
            clickFirstButton("{\"title\":\"Rest now?\",\"button\":[{\"text\":\"OK\",\"type\":1,\"noticeParam\":{\"scene\":\"rest\"}}]}");

            Await.await(() -> told.containsKey("scene"));
            assertEquals("rest", told.get("scene"));
        } finally {
            LoginStore.getInstance().setToken(null);
            server.stop();
        }
    }

    @Test
    public void stateButtonSetsTheStateItsKeyNamesAndAnyOtherKeyKeepsIt() throws Exception {
        clickFirstButton("{\"title\":\"Back to work?\",\"button\":[{\"text\":\"Go online\",\"type\":1,\"scheme_type\":4,\"key\":\"1\"}]}");
        assertTrue(OnlineStateManager.getInstance().isOnline());

        clickFirstButton("{\"title\":\"Back to work?\",\"button\":[{\"text\":\"Later\",\"type\":1,\"scheme_type\":4,\"key\":\"later\"}]}");
        assertTrue(OnlineStateManager.getInstance().isOnline());

        clickFirstButton("{\"title\":\"Done for today?\",\"button\":[{\"text\":\"Go offline\",\"type\":1,\"scheme_type\":4,\"key\":\"2\"}]}");
        assertFalse(OnlineStateManager.getInstance().isOnline());
    }

    @Test
    public void shareTripButtonSharesTheServersCardOfTheCurrentTripToAChat() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        Map<String, String> asked = new ConcurrentHashMap<>();
        server.route("/safety/trip/share", r -> {
            asked.putAll(r.params);
            return "{\"errno\":0,\"data\":{\"title\":\"My trip\",\"url\":\"" + server.url() + "/trip\"}}";
        });
        OrderManager.getInstance().setCurrentOrder(new OrderInfo() {
            public String getOrderId() { return "trip-7"; }
            public String getProductId() { return ""; }
            public String getBusinessTag() { return ""; }
            public SourceType getSourceType() { return null; }
            public int getCoordinateTypeValue() { return 0; }
        });
        try {
            clickFirstButton("{\"title\":\"Share your trip?\",\"button\":[{\"text\":\"Share\",\"type\":1,\"scheme_type\":2}]}");

            // The card goes to the share service's WeChat channel, which says that WeChat is not on the device.
            Await.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("trip-7", asked.get("oid"));
            assertEquals(ApplicationProvider.getApplicationContext().getString(cn.sharesdk.onekeyshare.R.string.tip_weixin_not_install),
                    ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("driver.host");
            OrderManager.getInstance().setCurrentOrder(null);
            server.stop();
        }
    }

    @Test
    public void failedCarCheckTakesAnOnlineDriverOfflineUnlessTheButtonIgnoresItsErrors() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        String check = "{\"title\":\"Who is driving?\",\"button\":[{\"text\":\"Check\",\"type\":1,\"scheme_type\":15,"
                + "\"extraInfo\":{\"bizCode\":1,\"greatId\":\"g-1\"}%s}]}";
        try {
            OnlineStateManager.getInstance().setOnlineState(OnlineStateBusinessServiceProvider.fromValue(1));
            Object lastRequest = OnlineStateManager.getInstance().getLastRequest();
            // The collection kit's stand-in ends every check at once, unsuccessful.
            clickFirstButton(String.format(check, ",\"localBehaviorParams\":{\"isCarFaceVerifyErrorIgnore\":true}"));
            assertSame(lastRequest, OnlineStateManager.getInstance().getLastRequest());
            assertTrue(OnlineStateManager.getInstance().isOnline());

            clickFirstButton(String.format(check, ""));
            Await.await(() -> !OnlineStateManager.getInstance().isOnline());
        } finally {
            System.clearProperty("driver.host");
            server.stop();
        }
    }
}

package com.peltelin.driver.launcher;

import static com.peltelin.driver.testing.Await.await;
import com.didi.sdk.foundation.net.NetManager;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.onehybrid.FusionEngine;
import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.LoginConfig;
import com.didi.sdk.business.api.push.PushServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.business.core.locationreport.api.LocationReporter;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.business.core.msg.api.MsgCenter;
import com.didi.sdk.foundation.map.util.TimeUtil;
import com.didi.sdk.foundation.passport.sdk.login.LoginHelper;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.thirdparty.ThirdPartyPushCenter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.foundation.service.ServiceLoader;
import com.google.gson.JsonParser;
import com.didichuxing.upgrade.config.UpgradeConfig;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppConfig;
import com.peltelin.driver.app.AppDelegate;
import com.peltelin.driver.app.third.upgrade.UpgradeInitHelper;
import com.peltelin.driver.app.DriverApplication;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.LoginEndpoints;
import com.peltelin.driver.backend.PushGateway;
import com.peltelin.driver.backend.ServingEndpoints;
import com.peltelin.driver.gray.config.GrayConfigAdapter;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.message.holder.AudioMsgHolder;
import com.peltelin.driver.order_serving.OrderServingActions;
import com.peltelin.driver.order_serving.StatusBroadcaster;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.other.privacy.PrivacyManager;
import com.peltelin.driver.other.privacy.PrivacyProtocolManager;
import com.peltelin.driver.other.privacy.PrivacyWebActivity;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.testing.Await;
import com.peltelin.driver.testing.FastClicks;
import com.peltelin.driver.ui.PrivacyActivity;
import com.peltelin.driver.ui.PrivacyProtocolRejectedHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okio.ByteString;

/** The program's start: the launcher of the manifest, under the manifest's application. */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    @Before
    @After
    public void forgetLastClick() throws Exception {
        // Each test starts a fresh process here: no last click, and the lifecycle providers not started.
        FastClicks.forget();
        Field created = AppDelegate.class.getDeclaredField("created");
        created.setAccessible(true);
        created.setBoolean(AppDelegate.getInstance(), false);
    }

    @Before
    @After
    public void withdrawConsent() {
        PrivacyManager.getInstance().setPrivacyAgreed(false);
        PrivacyManager.getInstance().setPrivacyDialogShown(false);
        PrivacyProtocolManager.INSTANCE.saveLauncherSetupPage(1);
    }

    @Before
    @After
    public void forgetTheMessageCenterConfig() {
        // The driver's start hands the message center its config, and the network kit its settings (their
        // default host is the manifest's, not the test server another test points the app at).
        MsgCenter.getInstance().init(null);
        NetManager.getInstance().init(null);
    }

    @After
    public void releaseThePush() {
        // A signed-in start starts the push service, whose center and link other tests share.
        if (AppDelegate.getInstance().isCreated()) {
            PushServiceProvider push = ServiceLoader.load(PushServiceProvider.class).get();
            push.stopPush();
            push.release();
            ThirdPartyPushCenter.INSTANCE.release();
        }
    }

    private LauncherActivity start() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher checks the consent state on its sequence thread, then shows the page on the main one.
        Schedulers.submitSequencely(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    @Test
    public void firstStartAsksForPrivacyConsent() throws Exception {
        LauncherActivity launcher = start();

        assertTrue(RuntimeEnvironment.getApplication() instanceof DriverApplication);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyActivity);
        assertTrue(dialog.isShowing());
        assertEquals("Peltelin privacy policy", ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("Agree", ((TextView) dialog.findViewById(R.id.btn_agree)).getText().toString());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void theConsentDialogsAgreementLinkOpensThePolicyPage() throws Exception {
        LauncherActivity launcher = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.link_hint).performClick();

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PrivacyWebActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PrivacyWebActivity> web = Robolectric.buildActivity(PrivacyWebActivity.class, next).setup();
        assertEquals(AppConfig.getPrivacyPolicyUrl(),
                shadowOf((WebView) web.get().findViewById(R.id.web_page)).getLastLoadedUrl());
        web.pause().stop().destroy();
    }

    @Test
    public void startAfterConsentGoesToSignIn() throws Exception {
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        LauncherActivity launcher = start();

        // The sign-in flow's libraries start first; the login page gets the agreement and its links.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(OneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertTrue(LoginConfig.get().getConfigs().isPrivacyAgreed());
        assertEquals(2, AppInfo.instance().getProtocol().getProtocolItems().size());
        assertSame(RuntimeEnvironment.getApplication(), FusionEngine.getApplication());
    }

    @Test
    public void signedInStartPutsTheAppLanguageOnTheResources() throws Exception {
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        LoginStore.getInstance().setToken("ticket");
        try {
            LauncherActivity launcher = start();

            Intent next = shadowOf(launcher).getNextStartedActivity();
            assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
            // Chinese is the only language the app has: the device's English gives way to it.
            assertEquals(Locale.SIMPLIFIED_CHINESE,
                    RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
        } finally {
            LoginStore.getInstance().setToken(null);
        }
    }

    @Test
    public void signedInStartHandsTheUpgradeServerToTheKit() throws Exception {
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        LoginStore.getInstance().setToken("ticket");
        try {
            start();

            assertEquals(UpgradeInitHelper.API_HOST, UpgradeConfig.host);
        } finally {
            LoginStore.getInstance().setToken(null);
            UpgradeConfig.host = null;
        }
    }

    @Test
    public void signedInStartGreysTheMainPageWhenTheLastAnswerSaidSo() throws Exception {
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        LoginStore.getInstance().setToken("ticket");
        // The flag the last start's request kept in the app's preferences.
        ApplicationHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
        new GrayConfigAdapter().saveGreyFlag(true);
        ActivityController<MainActivity> main = null;
        try {
            LauncherActivity launcher = start();
            StartActivity page = Robolectric.buildActivity(StartActivity.class,
                    shadowOf(launcher).getNextStartedActivity()).setup().get();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                    shadowOf(page).getNextStartedActivity()).setup().get();
            Await.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).create();

            // The driver's start greys the white pages only: the main page, not the start page.
            assertEquals(View.LAYER_TYPE_HARDWARE, main.get().getWindow().getDecorView().getLayerType());
            assertEquals(View.LAYER_TYPE_NONE, page.getWindow().getDecorView().getLayerType());
        } finally {
            if (main != null) {
                main.destroy();
            }
            new GrayConfigAdapter().saveGreyFlag(false);
            LoginStore.getInstance().setToken(null);
            UpgradeConfig.host = null;
        }
    }

    @Test
    public void signedInStartRunsTheDriverStartWhichSetsUpTheMessageBox() throws Exception {
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        LoginStore.getInstance().setToken("ticket");
        try {
            start();

            // Only the driver's application delegate hands the message center its page service and cards.
            assertNotNull(MsgCenter.getInstance().getPagerService());
            assertTrue(MsgCenter.getInstance().getCardFactory()
                    .createCard(new FrameLayout(RuntimeEnvironment.getApplication()), 1, count -> { }) instanceof AudioMsgHolder);
        } finally {
            LoginStore.getInstance().setToken(null);
        }
    }

    @Test
    public void signedInStartFillsTheBusinessKitsFacade() throws Exception {
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        LoginStore.getInstance().setToken("ticket");
        try {
            start();

            // The facade is the provider that the index finds, reading the sign-in store and the started app.
            assertEquals("ticket", BusinessApi.getInstance().getAuthToken());
            assertEquals("2 min 5 s", TimeUtil.changeTimeToStr(125));
        } finally {
            LoginStore.getInstance().setToken(null);
        }
    }

    @Test
    public void theDriverStartRelaysAFinishedOrderAsTheAppsOrderStateBroadcast() throws Exception {
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        LoginStore.getInstance().setToken("ticket");
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        List<Intent> relayed = new ArrayList<>();
        BroadcastReceiver listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                relayed.add(intent);
            }
        };
        broadcasts.registerReceiver(listener, new IntentFilter(StatusBroadcaster.ACTION_DRIVER_ORDER_STATE_CHANGED));
        try {
            start();

            broadcasts.sendBroadcast(new Intent(OrderServingActions.orderFinishSuccessAction).putExtra("params_oid", "o-1"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("o-1", relayed.get(0).getStringExtra(StatusBroadcaster.orderIdKey));
            assertEquals(5, relayed.get(0).getIntExtra(StatusBroadcaster.orderStateKey, -1));
        } finally {
            broadcasts.unregisterReceiver(listener);
            LoginStore.getInstance().setToken(null);
        }
    }

    @Test
    public void signedInStartOpensThePushLinkAndAPushReachesItsListener() throws Exception {
        PushGateway gateway = PushGateway.start();
        System.setProperty("driver.push.host", gateway.address());
        List<byte[]> map = new ArrayList<>();
        BroadcastReceiver mapReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                map.add(intent.getByteArrayExtra("data"));
            }
        };
        BroadcastUtil.registerLocal(mapReceiver, "action_map_push_req");
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        LoginStore.getInstance().setToken("ticket");
        try {
            start();

            await(() -> gateway.connections() == 1);
            // The map's push listener, registered by its provider mark, hears a map push sent on the link.
            byte[] traffic = {7, 1};
            PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeMapNotifyDriverMsg.getValue())
                    .payload(ByteString.of(traffic)).build();
            gateway.push(MsgType.kMsgTypeAppPushMessageReq.getValue(), msg.toByteArray());
            await(() -> !map.isEmpty());
            assertArrayEquals(traffic, map.get(0));
        } finally {
            LoginStore.getInstance().setToken(null);
            BroadcastUtil.unregisterLocal(mapReceiver);
            gateway.stop();
            System.clearProperty("driver.push.host");
        }
    }

    @Test
    public void theBackgroundStopsThePushOfAnOfflineDriverAndTheFrontStartsItAgain() throws Exception {
        PushGateway gateway = PushGateway.start();
        System.setProperty("driver.push.host", gateway.address());
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        LoginStore.getInstance().setToken("ticket");
        PushServiceProvider push = ServiceLoader.load(PushServiceProvider.class).get();
        // Pages that earlier tests left started count as in front; this process starts with none.
        Field started = ActivityTracker.class.getDeclaredField("startedCount");
        started.setAccessible(true);
        started.setInt(ActivityTracker.getInstance(), 0);
        try {
            ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
            Schedulers.submitSequencely(() -> { }).get();
            await(push::isDiPushConnected);

            // The launcher was in front before the driver's start watched the pages: back in front, then gone to
            // the background, the power saving enters after its delays (a second each).
            launcher.pause().stop().restart().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertFalse(push.isDiPushConnected());

            launcher.restart();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            await(push::isDiPushConnected);
        } finally {
            LoginStore.getInstance().setToken(null);
            gateway.stop();
            System.clearProperty("driver.push.host");
        }
    }

    @Test
    public void disagreeingOpensTheGuestHomeAndIsKept() throws Exception {
        LauncherActivity launcher = start();

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PrivacyProtocolRejectedHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertFalse(PrivacyManager.getInstance().isPrivacyAgreed());
        assertEquals(3, PrivacyProtocolManager.INSTANCE.getLauncherSetupPage());
    }

    @Test
    public void agreeingKeepsConsentForTheNextStart() throws Exception {
        LauncherActivity launcher = start();

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();

        // The process ends 500 ms later (not run here); what the next start reads is in place before.
        assertTrue(PrivacyManager.getInstance().isPrivacyAgreed());
        assertEquals(2, PrivacyProtocolManager.INSTANCE.getLauncherSetupPage());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void aDriverWhoseTicketTheServerRefusesIsTakenBackToTheSignInPage() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        server.route("/dStartOff/index", request -> "{\"errno\":11005,\"errmsg\":\"ticket expired\"}");
        forgetTheLoginObserver();
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        LoginStore.getInstance().setToken("ticket");
        ActivityController<MainActivity> main = null;
        try {
            LauncherActivity launcher = start();
            StartActivity page = Robolectric.buildActivity(StartActivity.class,
                    shadowOf(launcher).getNextStartedActivity()).setup().get();
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(page).getNextStartedActivity()).create();
            MainActivity home = main.get();

            // Going online, the driver's ticket is refused.
            OnlineStateManager.getInstance().startOff();
            await(home::isFinishing);
            assertFalse(AppInfo.getInstance().isLoggedIn());
            assertEquals(OneLoginActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            if (main != null) {
                main.destroy();
            }
            LoginStore.getInstance().setToken(null);
            forgetTheLoginObserver();
            System.clearProperty("driver.host");
            server.stop();
        }
    }

    @Test
    public void anOnlineDriversSignOutEndsHisReportsAndTheNextDriverStartsOfflineWithHisRunningOrder() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        forgetTheLoginObserver();
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        String first = signIn(server, "13900000060");
        LoginStore.getInstance().setToken(first);
        int[] reports = new int[1];
        IReportListener counted = () -> reports[0]++;
        LocationReporter.getInstance().addListener(counted);
        Application app = RuntimeEnvironment.getApplication();
        try {
            openMainPage();
            OnlineStateManager.getInstance().startOff();
            await(() -> OnlineStateManager.getInstance().isOnline());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertTrue(reports[0] > 0);

            // He signs out: he is offline and his reports end.
            LoginHelper.logout(app);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(OnlineStateManager.getInstance().isOnline());
            int reported = reports[0];
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertEquals(reported, reports[0]);

            // The next driver, whose order the server still holds in service, signs in: he starts offline and
            // the start's check takes up his order, not the one the first driver still has in service.
            String second = signIn(server, "13900000061");
            ServingEndpoints.take("o-60", "Old Town", "Harbour", "", "", first);
            ServingEndpoints.take("o-61", "Airport T2", "Central Station", "", "", second);
            LoginStore.getInstance().setToken(second);
            openMainPage();
            assertFalse(OnlineStateManager.getInstance().isOnline());
            assertEquals("o-61", servingPageOpened(app));

            // He signs out, and the first driver signs in again with a new ticket: his start takes up his own order.
            LoginHelper.logout(app);
            shadowOf(Looper.getMainLooper()).idle();
            LoginStore.getInstance().setToken(signIn(server, "13900000060"));
            openMainPage();
            assertEquals("o-60", servingPageOpened(app));
        } finally {
            LocationReporter.getInstance().removeListener(counted);
            for (Activity page : ActivityTracker.getInstance().getActivityStack()) {
                page.finish();
            }
            OnlineStateManager.getInstance().setOnlineState(
                    OnlineStateBusinessServiceProvider.fromValue(OnlineStateBusinessServiceProvider.State.OFFLINE));
            ServingEndpoints.reset();
            OrderCache.getInstance().clearOrders();
            LoginStore.getInstance().setToken(null);
            forgetTheLoginObserver();
            System.clearProperty("driver.host");
            server.stop();
        }
    }

    /** Signs the number in by code at the sign-in service, as the entrance does, and gives the ticket answered. */
    private static String signIn(BackendServer server, String cell) throws Exception {
        new URL(server.url() + "/passport/login/v5/codeMt?cell=" + cell).openStream().close();
        try (InputStream answer = new URL(server.url() + "/passport/login/v5/signInByCode?cell=" + cell
                + "&code=" + LoginEndpoints.lastCode(cell)).openStream()) {
            return JsonParser.parseString(new String(answer.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("ticket").getAsString();
        }
    }

    /** The order of the serving page that the start opens, past the pages started before it. */
    private static String servingPageOpened(Application app) {
        Intent[] serving = new Intent[1];
        await(() -> {
            for (Intent next; serving[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                serving[0] = OrderServingActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return serving[0] != null;
        });
        return serving[0].getStringExtra("params_oid");
    }

    private void openMainPage() throws Exception {
        StartActivity page = Robolectric.buildActivity(StartActivity.class,
                shadowOf(start()).getNextStartedActivity()).setup().get();
        Robolectric.buildActivity(MainActivity.class, shadowOf(page).getNextStartedActivity()).setup();
    }

    private static void forgetTheLoginObserver() {
        // Registered once a process: another test's start may have registered it with an earlier application.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(PrivacyProtocolManager.INSTANCE);
        ReflectionHelpers.setStaticField(PrivacyProtocolManager.class, "loginReceiverRegistered", false);
    }
}

package com.peltelin.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.TimeServiceProvider;
import com.didi.sdk.business.core.carstatus.api.CarStatusService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.passport.sdk.login.LoginHelper;
import com.didichuxing.upgrade.config.UpgradeConfig;
import com.didichuxing.upgrade.dialog.UpgradeDialog;
import com.didichuxing.upgrade.hundredthirtysixgazjqjmf.UpgradeManager;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppStateManager;
import com.peltelin.driver.app.third.upgrade.UpgradeInitHelper;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.UpgradeEndpoints;
import com.peltelin.driver.other.privacy.PrivacyManager;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.testing.Await;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** A signed-in start opens the main page by way of the splash; the main page starts the upgrade kit's check and quits on back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;
    private ActivityController<MainActivity> page;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        ApplicationHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
        // as the signed-in start does: the upgrade kit gets the app's server
        UpgradeInitHelper.init(RuntimeEnvironment.getApplication());
        LoginHelper.setToken("ticket-1");
        AppStateManager.getInstance().setReady(false);
    }

    @After
    public void tearDown() throws Exception {
        if (page != null) {
            page.pause().stop().destroy();
        }
        CarStatusService.getInstance().setOnlineState(
                OnlineStateBusinessServiceProvider.fromValue(OnlineStateBusinessServiceProvider.State.OFFLINE));
        TimeServiceProvider.getInstance().getTimeService().setServerTimeOffsetSeconds(0);
        AppStateManager.getInstance().setReady(false);
        UpgradeManager.getInstance().release();
        UpgradeConfig.host = null;
        UpgradeEndpoints.offer(null, 0, false);
        System.clearProperty("driver.host");
        server.stop();
        LoginHelper.logout(RuntimeEnvironment.getApplication());
        NetManager.getInstance().init(null);
        PrivacyManager.getInstance().setPrivacyAgreed(false);
    }

    private MainActivity openFromStart() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // nothing cached: the splash passes on to the page it was given
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        Await.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        page = Robolectric.buildActivity(MainActivity.class, main).setup();
        return page.get();
    }

    @Test
    public void signedInStartReachesTheMainPageWhereAnOfferedUpgradeShowsItsDialog() {
        UpgradeEndpoints.offer("1.26.0", 1201260001, false);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000);
        MainActivity main = openFromStart();
        assertSame(main, MainActivity.getInstance());
        assertFalse(main.isFinishing());

        // the kit's automatic check comes after its init delay and shows the offer over the main page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Await.await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(main, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals("Version 1.26.0", ((TextView) dialog.findViewById(com.didichuxing.upgrade.R.id.tv_upgrade_title))
                .getText().toString());
        // the check sent the installed version, the manifest's
        assertEquals("Version 1.26.0 replaces 1.25.10", ((TextView) dialog.findViewById(
                com.didichuxing.upgrade.R.id.tv_upgrade_msg)).getText().toString());
    }

    @Test
    public void backQuitsThePagesUnlessTheDriverIsOnline() {
        MainActivity main = openFromStart();
        CarStatusService.getInstance().setOnlineState(
                OnlineStateBusinessServiceProvider.fromValue(OnlineStateBusinessServiceProvider.State.ONLINE));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(main.isFinishing());

        CarStatusService.getInstance().setOnlineState(
                OnlineStateBusinessServiceProvider.fromValue(OnlineStateBusinessServiceProvider.State.OFFLINE));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPhoneClockFarFromTheServersAsksToSetItAndSkipsTheStartCheck() {
        TimeServiceProvider.getInstance().getTimeService().setServerTimeOffsetSeconds(3600);
        openFromStart();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hh_main_server_time_invalid),
                ShadowToast.getTextOfLatestToast());
        assertFalse(AppStateManager.getInstance().isReady());
    }
}

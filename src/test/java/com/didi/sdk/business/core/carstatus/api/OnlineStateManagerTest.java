package com.didi.sdk.business.core.carstatus.api;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.didi.sdk.business.api.ApplicationHolder;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.OnlineEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Going online and offline through the online-state manager, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnlineStateManagerTest {
    private BackendServer server;
    private final List<String> heard = new ArrayList<>();
    private final OnlineStateBusinessServiceProvider.OnlineStateListener listener =
            new OnlineStateBusinessServiceProvider.OnlineStateListener() {
                @Override
                public void onStartOff(boolean success, Bundle extra) {
                    heard.add("start off " + success);
                }

                @Override
                public void onEndOff(boolean success, Bundle extra) {
                    heard.add("end off " + success);
                }

                @Override
                public void onStartOffFail(boolean byRequest) {
                    heard.add("start off fail");
                }
            };

    @Before
    public void setUp() throws IOException {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        final boolean[] ended = new boolean[1];
        OnlineStateManager.getInstance().execute(OnlineStateBusinessServiceProvider.Request.getEndOffRequest(),
                new OnlineStateBusinessServiceProvider.StatusListener() {
                    @Override
                    public void onEndOff(boolean success, Bundle extra) {
                        ended[0] = true;
                    }

                    @Override
                    public void onStatusChanged(boolean online) {
                        ended[0] = true;
                    }
                });
        await(() -> ended[0]);
        OnlineStateManager.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        OnlineStateManager.getInstance().removeListener(listener);
        OnlineEndpoints.block("", null);
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void driverGoesOnlineAndOfflineAndTheListenersHearIt() {
        OnlineStateManager.getInstance().startOff();
        await(() -> !heard.isEmpty());
        assertTrue(OnlineStateManager.getInstance().isOnline());
        assertEquals("start off true", heard.get(0));

        OnlineStateManager.getInstance().execute(OnlineStateBusinessServiceProvider.Request.getEndOffRequest());
        await(() -> heard.size() == 2);
        assertFalse(OnlineStateManager.getInstance().isOnline());
        assertEquals("end off true", heard.get(1));
    }

    @Test
    public void aBlockedDriverIsStoppedByTheInterceptAndStaysOffline() {
        OnlineEndpoints.block("", "account under review");
        final Boolean[] status = new Boolean[1];
        OnlineStateManager.getInstance().execute(OnlineStateBusinessServiceProvider.Request.getStartOffRequest(),
                new OnlineStateBusinessServiceProvider.StatusListener() {
                    @Override
                    public void onStatusChanged(boolean online) {
                        status[0] = online;
                    }
                });
        await(() -> status[0] != null);
        assertFalse(status[0]);
        assertFalse(OnlineStateManager.getInstance().isOnline());
        assertEquals(List.of("start off fail"), heard);
    }

    @Test
    public void aRefusalWithoutAnInterceptShowsTheServersMessage() {
        ApplicationHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
        server.route("/dStartOff/index", r -> "{\"errno\":1001,\"errmsg\":\"Too many cancellations today\"}");
        OnlineStateManager.getInstance().startOff();
        await(() -> "Too many cancellations today".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(OnlineStateManager.getInstance().isOnline());
    }

}

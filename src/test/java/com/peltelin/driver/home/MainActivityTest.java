package com.peltelin.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.TimeServiceProvider;
import com.didi.sdk.business.core.carstatus.api.CarStatusService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.passport.sdk.login.LoginHelper;
import com.didichuxing.upgrade.config.UpgradeConfig;
import com.didichuxing.upgrade.hundredthirtysixgazjqjmf.UpgradeManager;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppStateManager;
import com.peltelin.driver.other.privacy.PrivacyManager;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.testing.Await;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A signed-in start opens the main page, which starts the upgrade kit's check and quits on back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private ActivityController<MainActivity> page;

    @Before
    public void setUp() throws Exception {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serve);
        t.setDaemon(true);
        t.start();
        UpgradeConfig.host = "http://127.0.0.1:" + server.getLocalPort();
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        ApplicationHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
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
        server.close();
        LoginHelper.logout(RuntimeEnvironment.getApplication());
        NetManager.getInstance().init(null);
        PrivacyManager.getInstance().setPrivacyAgreed(false);
    }

    private MainActivity openFromStart() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        page = Robolectric.buildActivity(MainActivity.class, next).setup();
        return page.get();
    }

    @Test
    public void signedInStartOpensTheMainPageAndItsUpgradeCheck() {
        MainActivity main = openFromStart();
        assertSame(main, MainActivity.getInstance());
        assertFalse(main.isFinishing());

        // the kit's automatic check comes after its init delay, not flagged as the driver's own
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Await.await(() -> requests.stream().anyMatch(r -> r.startsWith("GET /api/upgrade/check?")));
        assertTrue(requests.get(0).startsWith("GET /api/upgrade/cube"));
        assertTrue(requests.stream().filter(r -> r.startsWith("GET /api/upgrade/check?"))
                .allMatch(r -> r.contains("user_click=0")));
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

    private void serve() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                String line = in.readLine();
                if (line == null) {
                    continue;
                }
                requests.add(line);
                for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
                    // headers
                }
                // the cube allows a check; the check finds no update
                String body = line.contains("/api/upgrade/cube") ? "{\"errno\":0,\"interval\":3600}"
                        : "{\"errno\":0,\"data\":{\"valid\":false}}";
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                OutputStream out = s.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(bytes);
                out.flush();
            } catch (Exception e) {
                // closed
            }
        }
    }
}

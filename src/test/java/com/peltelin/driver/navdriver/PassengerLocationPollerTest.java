package com.peltelin.driver.navdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.nav.sdk.driver.psglocation.PassengerLocationPoller;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.PassengerLocationEndpoints;
import com.peltelin.driver.testing.Await;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** The poller asks the passenger location server for the order's passengers and hands back where each shared last. */
@RunWith(RobolectricTestRunner.class)
public class PassengerLocationPollerTest {
    private PassengerLocationPoller poller;

    @After
    public void tearDown() {
        poller.destroy();
        PassengerLocationEndpoints.clear();
        System.clearProperty("driver.host");
        LoginStore.getInstance().clear();
    }

    @Test
    public void polledPassengersGetThePositionsTheyShared() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        System.setProperty("driver.host", BackendServer.shared().url());
        BaseLoginSuccessResponse signedIn = new BaseLoginSuccessResponse();
        signedIn.ticket = "ticket-72";
        signedIn.pid = 72;
        LoginStore.getInstance().saveLoginInfo(signedIn, null);
        PassengerLocationEndpoints.share(501, 39.98, 116.31, 90f, 12, 1_700_000_000L);

        List<PassengerInfo> passengers = Arrays.asList(new PassengerInfo("501", null, "o-9"), new PassengerInfo("502", null, "o-9"));
        AtomicReference<List<PassengerInfo>> result = new AtomicReference<>();
        poller = new PassengerLocationPoller(app);
        poller.setInfoProvider(() -> passengers);
        poller.setIntervalSeconds(5);
        poller.setCallback(result::set);
        poller.start();

        Await.await(() -> result.get() != null);
        PassengerInfo shared = result.get().get(0);
        assertEquals(39.98, shared.getLocation().latitude, 1e-9);
        assertEquals(116.31, shared.getLocation().longitude, 1e-9);
        assertEquals(90f, shared.getLocation().direction, 0f);
        assertEquals("gps", shared.getLocation().provider);
        assertEquals(1_700_000_000_000L, shared.getLocation().time);
        assertNull(result.get().get(1).getLocation());
        assertEquals(result.get(), poller.getPassengerInfos());
    }

    @Test
    public void pauseStopsThePollingAndResumeStartsItAgain() throws Exception {
        AtomicInteger polls = new AtomicInteger();
        poller = new PassengerLocationPoller(ApplicationProvider.getApplicationContext());
        poller.setInfoProvider(() -> {
            polls.incrementAndGet();
            return null;
        });
        poller.setIntervalSeconds(0);
        poller.start();
        Await.await(() -> polls.get() > 0);

        poller.pause();
        Thread.sleep(100);
        int paused = polls.get();
        Thread.sleep(200);
        assertEquals(paused, polls.get());

        poller.resume();
        Await.await(() -> polls.get() > paused);
    }
}

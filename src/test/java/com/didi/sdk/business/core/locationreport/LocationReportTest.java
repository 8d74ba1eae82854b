package com.didi.sdk.business.core.locationreport;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.business.api.OrderManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.business.core.locationreport.api.LocationReportService;
import com.didi.sdk.business.core.locationreport.api.LocationReporter;
import com.didi.sdk.business.core.locationreport.api.LocationReporterProxy;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.foundation.location.LocationServiceImpl;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.LocationReportEndpoints;
import com.peltelin.driver.testing.RunningOrder;
import com.peltelin.driver.testing.SignedInStart;

import com.didi.sdk.business.core.broadorder.filter.ManualStatusFilter;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilterPolicy;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilteringPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The location stream as the app's start sets it up: an online driver's fixes reach the server with his listening
 * state, at once on a refresh; offline pauses it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationReportTest {
    private BackendServer server;

    @Before
    public void setUp() throws IOException {
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        // An app start run by an earlier test leaves the network kit the manifest's host.
        NetManager.getInstance().init(null);
        goOffline();
        stopReporter();
    }

    @After
    public void tearDown() {
        goOffline();
        stopReporter();
        System.clearProperty("driver.host");
        server.stop();
    }

    private static void stopReporter() {
        LocationReporterProxy.getInstance().pauseReport();
        LocationReporterProxy.getInstance().stop();
        LocationReporterProxy.getInstance().reset();
        LocationReportEndpoints.reset();
        // Kept once per process: a go-online leaves it, and its filter then holds the report with no record.
        ManualStatusFilter.sManualListenState = 0;
        // The location service hands its last fix (kept 35 s of uptime, which each test starts anew) to the
        // next listener: it is forgotten here.
        LocationApi.getInstance().stopLocate();
        ReflectionHelpers.setField(ReflectionHelpers.getField(LocationApi.getInstance(), "latestLocation"), "location", null);
        // The location kit is made once per process: listeners an earlier test left on it keep its request to the
        // platform, which then holds back a fix sooner than its interval after that test's last one.
        DIDILocationManager kit = DIDILocationManager.getInstance(ApplicationProvider.getApplicationContext());
        Map<DIDILocationListener, ?> listeners = ReflectionHelpers.getField(kit, "listeners");
        for (DIDILocationListener listener : new ArrayList<>(listeners.keySet())) {
            kit.removeLocationUpdates(listener);
        }
    }

    private static void goOffline() {
        final boolean[] done = new boolean[1];
        OnlineStateManager.getInstance().execute(OnlineStateBusinessServiceProvider.Request.getEndOffRequest(),
                new OnlineStateBusinessServiceProvider.StatusListener() {
                    @Override
                    public void onEndOff(boolean success, Bundle extra) {
                        done[0] = true;
                    }

                    @Override
                    public void onStatusChanged(boolean online) {
                        done[0] = true;
                    }
                });
        await(() -> done[0]);
    }

    @Test
    public void anOnlineDriversFixesReachTheServerAndOfflinePausesTheReport() throws Exception {
        LocationReportService.getInstance().init();
        OnlineStateManager.getInstance().startOff();
        await(() -> OnlineStateManager.getInstance().isOnline());

        // The location kit hands the location service a fix, twice (a repeat is kept once), and one at 0,0.
        LocationServiceImpl location = (LocationServiceImpl) LocationApi.getInstance();
        long now = System.currentTimeMillis();
        DIDILocation fix = fix(39.9, 116.4, now);
        location.onLocationChanged(fix);
        location.onLocationChanged(fix);
        location.onLocationChanged(fix(0, 0, now + 1000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(LocationReporterImpl.DEFAULT_INTERVAL));
        await(() -> !LocationReportEndpoints.reports().isEmpty());

        Map<String, String> report = LocationReportEndpoints.reports().get(0);
        JsonArray points = JsonParser.parseString(report.get("locations")).getAsJsonArray();
        assertEquals(1, points.size());
        JsonObject point = points.get(0).getAsJsonObject();
        assertEquals(39.9, point.get("lat").getAsDouble(), 1e-9);
        assertEquals(116.4, point.get("lng").getAsDouble(), 1e-9);

        // A refresh reports the next fix at once, telling the report's listeners first; on a page where the
        // broad-order service hears no orders the report says the driver is not listening, and why.
        int[] told = new int[1];
        IReportListener listener = () -> told[0]++;
        LocationReporter.getInstance().addListener(listener);
        ActivityController<DiscardingPage> page = Robolectric.buildActivity(DiscardingPage.class).setup();
        location.onLocationChanged(fix(39.92, 116.42, now + 1500));
        LocationReporter.getInstance().refreshReport();
        await(() -> LocationReportEndpoints.reports().size() == 2);
        assertEquals(1, told[0]);
        Map<String, String> held = LocationReportEndpoints.reports().get(1);
        assertEquals("0", held.get("listen_status"));
        assertEquals("1002", held.get("filter_code"));
        assertEquals("1", held.get("filter_extra"));
        LocationReporter.getInstance().removeListener(listener);
        page.destroy();

        goOffline();
        location.onLocationChanged(fix(39.91, 116.41, now + 2000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3 * LocationReporterImpl.DEFAULT_INTERVAL));
        Thread.sleep(300);
        List<Map<String, String>> reports = LocationReportEndpoints.reports();
        assertEquals(2, reports.size());
    }

    @Test
    public void aSignedInDriverServingAnOrderIsLocatedFromTheStartAndReportedWithHisTicket() throws Exception {
        // The sign-in answered the driver's id, so the driver is audited; a page is in front and an order is served.
        BaseLoginSuccessResponse signedIn = new BaseLoginSuccessResponse();
        signedIn.ticket = "ticket";
        signedIn.uid = 7;
        signedIn.pid = 70;
        LoginStore.getInstance().saveLoginInfo(signedIn, null);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        OrderManager.getInstance().setCurrentOrder(new RunningOrder());
        try {
            // The program's start hands the signed-in driver to the location service, which starts locating.
            SignedInStart.start(server);
            await(() -> LocationApi.getInstance().isLocating());
            OnlineStateManager.getInstance().startOff();
            await(() -> OnlineStateManager.getInstance().isOnline());

            Location gps = new Location(LocationManager.GPS_PROVIDER);
            gps.setLatitude(39.9);
            gps.setLongitude(116.4);
            gps.setAccuracy(10f);
            gps.setTime(System.currentTimeMillis());
            gps.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            // The location kit keeps the application it was first made with, maybe an earlier test's: the fix goes there.
            Context located = ReflectionHelpers.getField(DIDILocationManager.getInstance(app), "context");
            shadowOf((LocationManager) located.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(gps);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(LocationReporterImpl.DEFAULT_INTERVAL));
            await(() -> !LocationReportEndpoints.reports().isEmpty());

            Map<String, String> report = LocationReportEndpoints.reports().get(0);
            assertEquals("ticket", report.get("token"));
            JsonObject point = JsonParser.parseString(report.get("locations")).getAsJsonArray().get(0).getAsJsonObject();
            assertEquals(39.9, point.get("lat").getAsDouble(), 1e-4);
        } finally {
            page.destroy();
            OrderManager.getInstance().setCurrentOrder(null);
            SignedInStart.forget();
            LoginStore.getInstance().clear();
        }
    }

    private static DIDILocation fix(double lat, double lng, long time) {
        DIDILocation fix = new DIDILocation();
        ReflectionHelpers.setField(fix, "latitude", lat);
        ReflectionHelpers.setField(fix, "longtitude", lng);
        ReflectionHelpers.setField(fix, "time", time);
        ReflectionHelpers.setField(fix, "provider", DIDILocation.GPS_PROVIDER);
        return fix;
    }

    /** A page that shows no broadcast orders. */
    @OrderFilterPolicy(OrderFilteringPolicy.DISCARD)
    public static class DiscardingPage extends FragmentActivity {
    }
}

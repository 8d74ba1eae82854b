package com.didi.sdk.foundation.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;

import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.v2.fusion.BadGpsFusion;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.business.api.OrderManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.peltelin.driver.testing.RunningOrder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    /**
     * The location kit is made once per process: listeners an earlier test left on it keep its request to the
     * platform, which then holds back a fix sooner than its interval after that test's last one.
     */
    @Before
    public void forgetKitListeners() {
        DIDILocationManager kit = DIDILocationManager.getInstance(ApplicationProvider.getApplicationContext());
        Map<DIDILocationListener, ?> listeners = ReflectionHelpers.getField(kit, "listeners");
        for (DIDILocationListener listener : new ArrayList<>(listeners.keySet())) {
            kit.removeLocationUpdates(listener);
        }
    }

    @After
    public void tearDown() {
        LocationService.getInstance().stopLocate();
        OrderManager.getInstance().setCurrentOrder(null);
    }

    @Test
    public void fusedFixesOfARunningOrderReachLocateListenersAndTheStoredPositionAndStopForAnUnauditedDriver() {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // As the app finds it: the provider marked for LocationServiceProvider.
        LocationApi api = LocationApi.getInstance();
        assertTrue(api instanceof LocationServiceProviderImpl);
        final List<LocationApi.LocationData> fixes = new ArrayList<>();
        api.addLocateListener(new LocationApi.LocateListener() {
            @Override public void notifyLocation(LocationApi.LocationData data) {
                fixes.add(data);
            }

            @Override public void notifyStatus(int status, LocationApi.StatusInfo info) {
            }

            @Override public void notifyError(String provider, int errorCode, String message) {
            }
        });

        // Nobody is signed in, so the driver is not audited: the service refuses to start.
        api.startLocate();
        assertFalse(api.isLocating());

        // The client itself starts only with a current order.
        LocationService client = LocationService.getInstance();
        client.startLocate();
        assertFalse(client.isLocating());
        OrderManager.getInstance().setCurrentOrder(new RunningOrder());
        client.startLocate();
        assertTrue(api.isLocating());

        // Positions are stored at most once per 300 ms of uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The fused-location pipeline has had network positions along a road heading east and GPS fixes some
        // 35 m north of it; the next GPS fix reaches the listener fused back onto the road.
        long now = System.currentTimeMillis();
        BadGpsFusion fusion = BadGpsFusion.getInstance();
        fusion.clearGpsBuffer();
        for (int i = 0; i < 6; i++) {
            NetLocation net = new NetLocation();
            net.setLon(116.4 - (5 - i) * 0.001 - 0.0004);
            net.setLat(39.9);
            net.setTimeStamp(now - (5 - i) * 10_000L);
            fusion.addNetLocation(net);
            if (i < 5) {
                fusion.updateLocation(gps(116.4 - (5 - i) * 0.001, now - (5 - i) * 10_000L), null,
                        now - (5 - i) * 10_000L);
                fusion.fuse();
            }
        }
        Location fix = gps(116.4, now);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The location kit keeps the application it was first made with, maybe an earlier test's: the fix goes there.
        Context located = ReflectionHelpers.getField(DIDILocationManager.getInstance(app), "context");
        LocationManager lm = (LocationManager) located.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fixes.size());
        assertEquals(39.9, fixes.get(0).getLatitude(), 0.00005);
        assertEquals(39.9, api.getLatitude(), 0.00005);
        DriverPositionStore.DriverPosition stored = DriverPositionStore.getInstance().getDriverPosition();
        assertNotNull(stored);
        assertEquals(39.9, stored.lat, 0.00005);
        assertEquals(116.4, stored.lng, 0.00005);
        // The fix came for a driver who may not locate: locating stops.
        assertFalse(api.isLocating());
    }

    private static Location gps(double lon, long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(lon);
        l.setLatitude(39.9003);
        l.setSpeed(10f);
        l.setBearing(90f);
        l.setAccuracy(10f);
        l.setTime(time);
        return l;
    }
}

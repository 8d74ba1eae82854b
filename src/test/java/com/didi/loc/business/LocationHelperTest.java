package com.didi.loc.business;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;

import com.didi.loc.business.locatepoi.PoiCallback;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.hundredthirtysixbdqcy;
import com.didichuxing.bigdata.dp.locsdk.hundredthirtysixskgzs;
import com.peltelin.driver.backend.BackendServer;
import com.sdk.poibase.model.poi.ReverseStationsInfo;

import java.lang.reflect.Field;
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
public class LocationHelperTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // the POI service is made once a process and keeps the host it was made with
        server = BackendServer.shared();
        System.setProperty("driver.host", server.url());
        // Listeners an earlier test left on the kit keep its platform request, which holds back a fix sooner than its interval.
        DIDILocationManager kit = DIDILocationManager.getInstance(ApplicationProvider.getApplicationContext());
        Map<DIDILocationListener, ?> listeners = ReflectionHelpers.getField(kit, "listeners");
        for (DIDILocationListener listener : new ArrayList<>(listeners.keySet())) {
            kit.removeLocationUpdates(listener);
        }
    }

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
    }

    @Test
    public void aFixLooksUpTheStationsAroundItThroughThePoiService() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The location kit is made once a process and listens on the application it was made with.
        Field kitContext = DIDILocationManager.class.getDeclaredField("context");
        kitContext.setAccessible(true);
        Application kitApp = (Application) kitContext.get(DIDILocationManager.getInstance(app));
        shadowOf(kitApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationHelper helper = LocationHelper.getInstance(app);
        final ReverseStationsInfo[] got = new ReverseStationsInfo[1];

        helper.addPoiListener(new PoiCallback() {
            @Override public void onPoiSuccess(ReverseStationsInfo info) {
                got[0] = info;
            }

            @Override public void onPoiError(int errorCode) {
            }
        });
        helper.addListener(new LocationHelper.Listener() {
            @Override public void onRegistered() { }
            @Override public void onRefresh(int what, hundredthirtysixbdqcy config) { }
            @Override public void onLocationChanged(DIDILocation location) { }
            @Override public void onStatusUpdate(String provider, int status, String extras) { }
        });

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) kitApp.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        await(() -> got[0] != null);

        assertNotNull("no stations", got[0]);
        assertEquals(39.9, got[0].result.get(0).base_info.lat, 1e-9);
        assertSame(got[0], helper.getReverseStationsInfo());
        helper.removeAllListeners();
    }

    @Test
    public void aListenerMayLeaveOnTheFixItIsGiven() {
        LocationHelper helper = LocationHelper.getInstance(ApplicationProvider.getApplicationContext());
        final List<DIDILocation> got = new ArrayList<>();
        helper.addListener(new LocationHelper.Listener() {
            @Override public void onRegistered() { }
            @Override public void onRefresh(int what, hundredthirtysixbdqcy config) { }
            @Override public void onLocationChanged(DIDILocation location) {
                got.add(location);
                helper.removeListener(this);
            }
            @Override public void onStatusUpdate(String provider, int status, String extras) { }
        });
        DIDILocation fix = new DIDILocation();

        // The location kit hands its fixes to the helper's listener.
        hundredthirtysixskgzs kit = ReflectionHelpers.getField(helper, "mLocationListener");
        kit.onLocationChanged(fix);

        assertEquals(List.of(fix), got);
    }
}

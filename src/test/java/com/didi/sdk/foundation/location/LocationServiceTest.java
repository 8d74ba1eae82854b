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

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.OrderInfo;
import com.didi.sdk.business.api.OrderManager;
import com.didi.sdk.foundation.protobuf.SourceType;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.bigdata.dp.locsdk.LocationListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @After
    public void tearDown() {
        LocationService.getInstance().stopLocate();
        OrderManager.getInstance().setCurrentOrder(null);
    }

    @Test
    public void fixesOfARunningOrderReachListenersAndTheStoredDriverPosition() {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationService service = LocationService.getInstance();

        // No current order: nothing starts.
        service.startLocate();
        assertFalse(service.isLocating());

        OrderManager.getInstance().setCurrentOrder(new Order());
        final List<DIDILocation> fixes = new ArrayList<>();
        service.addListener(new LocationListener() {
            @Override public void onLocationChanged(DIDILocation location) {
                fixes.add(location);
            }

            @Override public void onLocationError(int i, LocationError error) {
            }

            @Override public void onStatusUpdate(String s, int i, String s1) {
            }
        });
        service.startLocate();
        assertTrue(service.isLocating());

        // Positions are stored at most once per 300 ms of uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fixes.size());
        assertEquals(39.9, service.getCoordinate().lat, 1e-9);
        DriverPositionStore.DriverPosition stored = DriverPositionStore.getInstance().getDriverPosition();
        assertNotNull(stored);
        assertEquals(116.4, stored.lng, 1e-9);

        service.stopLocate();
        assertFalse(service.isLocating());
    }

    private static final class Order implements OrderInfo {
        @Override public String getOrderId() {
            return "o1";
        }

        @Override public String getProductId() {
            return "p";
        }

        @Override public String getBusinessTag() {
            return "tag";
        }

        @Override public SourceType getSourceType() {
            return SourceType.SourceTypeDefault;
        }

        @Override public int getCoordinateTypeValue() {
            return 2;
        }
    }
}

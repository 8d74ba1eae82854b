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
import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.business.api.OrderInfo;
import com.didi.sdk.business.api.OrderManager;
import com.didi.sdk.foundation.protobuf.SourceType;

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
    public void fixesOfARunningOrderReachLocateListenersAndTheStoredPositionAndStopForAnUnauditedDriver() {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationServiceProviderImpl api = new LocationServiceProviderImpl();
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
        OrderManager.getInstance().setCurrentOrder(new Order());
        client.startLocate();
        assertTrue(api.isLocating());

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
        assertEquals(116.4, fixes.get(0).getLongitude(), 1e-9);
        assertEquals(39.9, api.getLatitude(), 1e-9);
        DriverPositionStore.DriverPosition stored = DriverPositionStore.getInstance().getDriverPosition();
        assertNotNull(stored);
        assertEquals(116.4, stored.lng, 1e-9);
        // The fix came for a driver who may not locate: locating stops.
        assertFalse(api.isLocating());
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

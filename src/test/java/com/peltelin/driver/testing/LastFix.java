package com.peltelin.driver.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;

import androidx.test.core.app.ApplicationProvider;

import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import org.robolectric.util.ReflectionHelpers;

/**
 * Forgets the car's fix that an earlier test of the same fork gave the location kit (made once per process) and the
 * platform: pages that centre on the driver, or list what is around him on each fix, then see none.
 */
public final class LastFix {
    private LastFix() {
    }

    public static void forget() {
        DIDILocationManager kit = DIDILocationManager.getInstance(ApplicationProvider.getApplicationContext());
        ReflectionHelpers.setField(kit, "lastLocation", null);
        LocationManager platform = (LocationManager) ((Context) ReflectionHelpers.getField(kit, "context"))
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(platform).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(platform).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
    }
}

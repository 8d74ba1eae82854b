package com.peltelin.driver.navdriver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.test.core.app.ApplicationProvider;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.driver.psglocation.PassengerMarkerSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A passenger's markers slide to each new position, their circle shrinking to the pick-up size within the circle's range. */
@RunWith(RobolectricTestRunner.class)
public class PassengerMarkerSetTest {

    @Test
    public void markersSlideToTheNewPositionAndTheCircleShrinksInsideItsRange() {
        PassengerMarkerSet set = new PassengerMarkerSet("o-9", 3, 200);
        LatLng from = new LatLng(39.98, 116.31);
        LatLng to = new LatLng(39.981, 116.311);
        set.createMarkers(new MarkerFactory(ApplicationProvider.getApplicationContext(), new DidiMap(null)),
                R.drawable.maprouter_psger_loc_shared, R.drawable.maprouter_passenger_bg_circle, 10, from, 500);
        assertEquals(0.458f, set.currentScale, 0.001f);

        set.updateMarkers(10, to, 100);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(to.latitude, set.positionMarker.getPosition().latitude, 1e-9);
        assertEquals(to.longitude, set.circleMarker.getPosition().longitude, 1e-9);
        assertEquals(0.1056f, set.currentScale, 1e-4f);

        set.removeAllMarkers();
        assertNull(set.positionMarker);
        assertEquals(0, set.getLastUpdateTime());
    }
}

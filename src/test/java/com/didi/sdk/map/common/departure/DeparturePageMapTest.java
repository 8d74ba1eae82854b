package com.didi.sdk.map.common.departure;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.didi.common.map.Map;
import com.didi.common.map.MapView;
import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.peltelin.driver.testing.Await;
import com.peltelin.driver.testing.SignedInStart;
import com.sdk.address.R;
import com.sdk.address.address.confirm.departure.DepartureConfirmActivity;
import com.sdk.address.address.confirm.departure.DepartureConfirmPageTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The departure confirm page, opened through the address kit, marks on its map the starts the POI server
 * recommends around the pin (recommend markers) and the parking stop of the departure's park line (the
 * departure parking scene).
 */
@RunWith(RobolectricTestRunner.class)
public class DeparturePageMapTest {

    @After
    public void tearDown() throws Exception {
        SignedInStart.forget();
        System.clearProperty("driver.host");
    }

    private static List<LatLng> tagged(Map map, String tag) {
        List<LatLng> positions = new ArrayList<>();
        for (MapElement element : map.getElements()) {
            if (element instanceof Marker && tag.equals(((Marker) element).getTag())) {
                positions.add(((Marker) element).getPosition());
            }
        }
        return positions;
    }

    @Test
    public void thePageMarksTheServersRecommendedStartsAndTheParkingStop() throws Exception {
        DepartureConfirmActivity page = DepartureConfirmPageTest.openPage();
        TextView name = page.findViewById(R.id.departure_name);
        Map map = ((MapView) page.findViewById(R.id.map_view)).getMap();

        Await.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return "39.9000N 116.4000E".contentEquals(name.getText())
                    && tagged(map, "recommend_marker_tag").size() == 2
                    && tagged(map, "departure_parking_group").size() == 1;
        });
        List<LatLng> recommended = tagged(map, "recommend_marker_tag");
        assertEquals(39.901, recommended.get(0).latitude, 1e-6);
        assertEquals(116.4, recommended.get(0).longitude, 1e-6);
        assertEquals(39.9, recommended.get(1).latitude, 1e-6);
        assertEquals(116.401, recommended.get(1).longitude, 1e-6);
        LatLng stop = tagged(map, "departure_parking_group").get(0);
        assertEquals(39.901, stop.latitude, 1e-6);
        assertEquals(116.4, stop.longitude, 1e-6);
    }
}

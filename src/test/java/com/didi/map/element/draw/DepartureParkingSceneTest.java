package com.didi.map.element.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.Marker;
import com.didi.map.element.draw.model.PageType;
import com.didi.map.element.draw.model.ParkParam;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.parkline.ParkLineParam;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DepartureParkingSceneTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // The POI service is made once a process and keeps the host it was made with.
        System.setProperty("driver.host", BackendServer.shared().url());
    }

    @AfterClass
    public static void clearHost() {
        System.clearProperty("driver.host");
    }

    @Test
    public void parkLineOfTheDepartureIsDrawnWithItsLabelShownAboveItsLevel() {
        Context context = ApplicationProvider.getApplicationContext();
        Map map = new Map(context, MapVendor.DIDI);
        DepartureParkingScene scene = new DepartureParkingScene(map, PageType.mainPage);
        AtomicInteger added = new AtomicInteger();
        ParkParam param = new ParkParam();
        param.context = context;
        param.orderId = "order-1";
        param.parkLineParam = new ParkLineParam();
        param.parkLineParam.address = new RpcPoiBaseInfo();
        param.parkLineParam.address.lat = 39.9;
        param.parkLineParam.address.lng = 116.4;
        param.overlayListener = new ParkParam.ParkingOverlayListener() {
            @Override
            public void onParkingElementsAdded(List<MapElement> elements) {
                added.incrementAndGet();
            }

            @Override
            public void onParkingElementsFailed() {
            }
        };

        scene.onParkLineParamChanged(param);
        Await.await(() -> added.get() == 1);

        assertEquals("order-1", param.parkLineParam.orderId);
        assertEquals("39.900000,116.400000;39.901000,116.400000", new String(map.getParkAreaData()));
        List<MapElement> drawn = map.getElements();
        assertEquals(1, drawn.size());
        Marker label = (Marker) drawn.get(0);
        assertEquals("departure_parking_group", label.getTag());
        assertEquals(39.901, label.getPosition().latitude, 1e-9);
        assertNotNull(label.getIcon().getBitmap());

        scene.onZoomChanged(15);
        assertFalse(label.isVisible());
        scene.onZoomChanged(16);
        assertTrue(label.isVisible());

        boolean reported = false;
        boolean mainPageReported = false;
        for (Event event : OmegaSDK.getTrackedEvents()) {
            if ("map_vio_link_sw".equals(event.getEventId())
                    && "order-1".equals(event.getAllAttrs().get("order_id"))) {
                reported = true;
                assertEquals(1, event.getAllAttrs().get("sence"));
                assertEquals("1", event.getAllAttrs().get("line_type"));
            }
            mainPageReported |= "map_six_five_vio_link_sw".equals(event.getEventId());
        }
        assertTrue(reported);
        assertTrue(mainPageReported);

        // A park line asked for without a departure point is answered with none: what was drawn goes.
        param.parkLineParam.address = null;
        scene.onParkingChanged();
        Await.await(() -> map.getElements().isEmpty());
        assertNull(map.getParkAreaData());
    }
}

package com.peltelin.driver.navengine;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.didi.hawiinav.light.RouteTrafficLightController;
import com.didi.hawiinav.light.TrafficLightEvent;
import com.didi.hawiinav.light.TrafficLightInfo;
import com.didi.hawiinav.light.TrafficLightListener;
import com.didi.hawiinav.light.model.LightInfo;
import com.didi.hawiinav.light.res.ResInfo;
import com.didi.hawiinav.light.res.TrafficLightResManager;
import com.peltelin.driver.testing.FileServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Light navigation: the light's art package is fetched and unpacked, then the light ahead counts down. */
@RunWith(RobolectricTestRunner.class)
public class TrafficLightCountdownTest {

    @Test
    public void theLightAheadCountsDownWithTheFetchedArt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("red.png"));
            out.write(new byte[] {1, 2, 3});
        }
        FileServer server = new FileServer("/light/", "res.zip", zip.toByteArray());
        ResInfo res = new ResInfo();
        res.id = 7;
        TrafficLightResManager resManager = TrafficLightResManager.getInstance();
        resManager.init(app, res);
        resManager.preload(7, server.url("res.zip"));
        await(() -> resManager.isResReady(7));
        server.stop();
        String artDir = resManager.getResPath();
        assertTrue(new File(artDir, "red.png").isFile());

        List<LightInfo> notices = new ArrayList<>();
        RouteTrafficLightController light = new RouteTrafficLightController();
        light.setListener(new TrafficLightListener() {
            @Override
            public void onUpdate(int distance, LightInfo info) {
                notices.add(info);
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void reset() {
            }
        });
        TrafficLightInfo.TrafficLightsPhase phase = new TrafficLightInfo.TrafficLightsPhase();
        phase.start = 0;
        phase.end = 24 * 60;
        phase.cycle = 60;
        phase.green = 20;
        phase.yellow = 5;
        phase.red = 35;
        TrafficLightInfo info = new TrafficLightInfo();
        info.type = TrafficLightInfo.TYPE_GREEN;
        info.phases = Collections.singletonList(phase);
        info.distance = 150;

        light.onEvent(new TrafficLightEvent(1, info));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);

        LightInfo red = notices.get(0);
        assertEquals(3, red.light);
        assertTrue(red.seconds >= 1 && red.seconds <= 35);
        assertEquals(150, red.distance);
        assertEquals(artDir, red.trafficRes);

        light.onEvent(new TrafficLightEvent(3, null));
        assertNull(notices.get(notices.size() - 1));
    }
}

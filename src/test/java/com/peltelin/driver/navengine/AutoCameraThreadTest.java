package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.core.autocamera.AutoCameraThread;
import com.didi.hawiinav.core.autocamera.CameraExecutor;
import com.didi.hawiinav.core.autocamera.NextFrame;
import com.didi.hawiinav.core.camera.CameraCallback;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LocationMarker;
import com.didi.map.outer.model.LocationMarkerOptions;
import com.didi.navi.core.auto.MapAutoCameraDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The auto-camera thread carries the location marker from where it stands to a queued frame,
 * in steps while the frame is due later, and ends on the frame's place and heading.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoCameraThreadTest {

    @Test
    public void theMarkerIsCarriedToTheQueuedFrameAndEndsOnIt() throws Exception {
        LocationMarker marker = new LocationMarker(
                new LocationMarkerOptions().position(new LatLng(40.000, 116.300)).rotateAngle(0));
        MapAutoCameraDescriptor frame = new MapAutoCameraDescriptor();
        frame.index = -1;
        frame.center = new LatLng(40.001, 116.300);
        frame.rotateAngle = 90;
        frame.endTime = HWSystem.currentTime() + 300;
        ArrayDeque<MapAutoCameraDescriptor> frames = new ArrayDeque<>();
        frames.add(frame);
        NextFrame source = new NextFrame() {
            public boolean isSingleMode() { return false; }
            public synchronized boolean hasNext() { return !frames.isEmpty(); }
            public synchronized MapAutoCameraDescriptor takeFirst() { return frames.poll(); }
            public synchronized MapAutoCameraDescriptor nextFrame() { return frames.pollLast(); }
        };
        CountDownLatch ended = new CountDownLatch(1);
        CameraCallback listener = new CameraCallback() {
            public void onStep(MapAutoCameraDescriptor descriptor) { }
            public void onFinish(MapAutoCameraDescriptor descriptor) { ended.countDown(); }
        };

        AutoCameraThread thread = new AutoCameraThread(new CameraExecutor(marker), source, listener);
        try {
            assertTrue(ended.await(5, TimeUnit.SECONDS));
        } finally {
            thread.stopLoop();
        }
        assertEquals(40.001, marker.getPosition().latitude, 1e-9);
        assertEquals(90f, marker.getRotateAngle(), 0.01f);
    }
}

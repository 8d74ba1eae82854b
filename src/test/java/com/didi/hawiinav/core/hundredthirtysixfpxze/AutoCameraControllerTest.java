package com.didi.hawiinav.core.hundredthirtysixfpxze;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.map.CameraUpdate;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.MapHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The auto camera on a map: its queue's player shows the frames, and the controller answers for it. */
@RunWith(RobolectricTestRunner.class)
public class AutoCameraControllerTest {

    @Test
    public void aControllerOnAMapRunsUntilReleased() {
        AutoCameraController controller = new AutoCameraController(new MapHandle() {
            @Override
            public CameraPosition getCameraPosition() {
                return null;
            }

            @Override
            public void moveCamera(CameraUpdate update) {
            }
        }, null);
        assertTrue(controller.isRunning());
        controller.release();
        assertFalse(controller.isRunning());
    }
}

package com.peltelin.driver.navcommon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.didi.nav.driving.sdk.sensor.AzimuthSensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

/** The direction sensor smooths the device's heading and starts again after a jump. */
@RunWith(RobolectricTestRunner.class)
public class AzimuthSensorTest {

    @Test
    public void listenersHearTheSmoothedHeading() {
        // 100 and 200 are jumps of more than 30 degrees: they only restart the smoothing.
        assertEquals(List.of(105f, 205f), headingsHeard(100f, 110f, 200f, 210f));
    }

    @Test
    public void headingsNearNorthAreSmoothedTheShortWayRound() {
        // From north (0), 355 is 5 degrees off and is halved to 357.5; 15 is 17.5 on from there,
        // across north, and is halved to 6.25.
        assertEquals(List.of(357.5f, 6.25f), headingsHeard(355f, 15f));
    }

    private static List<Float> headingsHeard(float... readings) {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        List<Float> heard = new ArrayList<>();
        AzimuthSensor sensor = AzimuthSensor.getInstance(app);
        sensor.addListener((azimuth, pitch, roll) -> heard.add(azimuth));
        try {
            for (float azimuth : readings) {
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(orientation).setValues(new float[] {azimuth, 0f, 0f}).build());
            }
            return heard;
        } finally {
            sensor.release();
        }
    }
}

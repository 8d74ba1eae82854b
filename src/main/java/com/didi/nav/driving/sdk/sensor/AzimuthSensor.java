/*
 * Shared source of compass heading built on the platform orientation sensor. Adding the first
 * listener turns on both the orientation-event callbacks, which record the device rotation, and
 * the sensor registration. Removing the last listener turns both off, and release() does the same
 * and drops the singleton. Each reading is smoothed against the previous heading, then rotated for
 * landscape screens using the last recorded rotation, then passed to a copy of the listener list.
 */
package com.didi.nav.driving.sdk.sensor;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.peltelin.driver.util.SystemHookUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 方向传感器，用于计算方位感应器方向数值
 */
public class AzimuthSensor extends OrientationEventListener implements SensorEventListener {

    /**
     * Registered callbacks; add and remove keep out duplicates, and the size going from 0 to 1 or
     * from 1 to 0 drives sensor registration.
     */
    private List<AzimuthListener> listeners = new ArrayList<>();
    private Context context = null;

    /**
     * Last non-negative device rotation in degrees from onOrientationChanged; it starts at 0 and
     * is read by onSensorChanged.
     */
    private int lastOrientation;
    private static AzimuthSensor instance;

    private AzimuthSensor(Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.context = context;
    }

    /**
     * Lazily creates the singleton with the first context given; later contexts are ignored until
     * release() clears the instance.
     */
    public static AzimuthSensor getInstance(Context context) {
        if (instance == null) {
            instance = new AzimuthSensor(context);
        }
        return instance;
    }

    public void release() {
        listeners.clear();
        try {
            disable();
            // 取消注册方向传感器监听器
            SensorManager sensorManager = (SensorManager)SystemHookUtil.getSystemService(context, Context.SENSOR_SERVICE);
            if (!sensorManager.getSensorList(Sensor.TYPE_ORIENTATION).isEmpty()) {
                sensorManager.unregisterListener(this);
            }
        } catch (Exception e) {
        }
        context = null;
        // Clearing the singleton makes the next getInstance build a fresh sensor, because this
        // one's context is now null.
        instance = null;
    }

    public void addListener(AzimuthListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            // Only the first listener starts the sensor; later ones share the running
            // registration.
            if (listeners.size() == 1) {
                try {
                    enable();
                    // 注册方向传感器监听器
                    SensorManager sensorManager = (SensorManager)SystemHookUtil.getSystemService(context, Context.SENSOR_SERVICE);
                    List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                    if (!sensors.isEmpty()) {
                        sensorManager.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_UI);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public void removeListener(AzimuthListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                try {
                    disable();
                    // 取消注册方向传感器监听器
                    SensorManager sensorManager = (SensorManager)SystemHookUtil.getSystemService(context, Context.SENSOR_SERVICE);
                    if (!sensorManager.getSensorList(Sensor.TYPE_ORIENTATION).isEmpty()) {
                        sensorManager.unregisterListener(this);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 平滑数据，过滤掉附近的数据
     */

    private float smoothedAzimuth;
    @Override
    public void onSensorChanged(SensorEvent event) {
        // 判断当前是哪种传感器
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float azimuth = event.values[0];
            float pitch = event.values[1];
            float roll = event.values[2];
            // Readings of exactly zero are dropped before smoothing.
            if(azimuth == 0.0f){
                return;
            }
            // Wraps the change into -180..180 so that crossing north counts as a small step; for
            // example, smoothed 350 and reading 10 give -340, which becomes 20.
            float diff = azimuth - smoothedAzimuth;
            if (diff > 180) {
                diff -= 360;
            } else if (diff < -180) {
                diff += 360;
            }
            // A jump of more than 30 degrees is not delivered and only becomes the new smoothing
            // base; for example, 100 followed by 140 is swallowed.
            if(Math.abs(diff) > 30){
                smoothedAzimuth = azimuth;
                return;
            }else{
                // Moves halfway toward the reading; with smoothed 350 and diff 20 this gives
                // (350+10+360)%360 = 0.
                azimuth = (smoothedAzimuth + diff / 2 + 360) % 360;
                smoothedAzimuth = azimuth;
            }
            int o = 0;
            try {
                Configuration con = context.getResources().getConfiguration();
                if (con.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // 横屏
                    o = 1;
                }
            } catch (Exception e) {
            }
            int orientation = lastOrientation;
            try {
                // Only landscape screens are corrected; rotations from 315 through 45, including
                // the default 0, leave the heading unchanged.
                if (o == 1) {
                    // 横屏时按设备旋转角度修正方位角，并取模保持在0~360之间
                    if (orientation > 45 && orientation <= 135) {
                        // A rotation near 90 subtracts 90 degrees, so azimuth 30 becomes
                        // (30+270)%360 = 300.
                        azimuth = (azimuth + 270) % 360;
                    } else if (orientation > 135 && orientation <= 225) {
                        azimuth = (azimuth + 180) % 360;
                    } else if (orientation > 225 && orientation < 315) {
                        azimuth = (azimuth + 90) % 360;
                    }
                }
                // Iterates over a copy so that listeners can add or remove themselves inside the
                // callback without breaking the loop.
                ArrayList<AzimuthListener> listenersTmp = new ArrayList<>(listeners);
                for (AzimuthListener listener : listenersTmp) {
                    if(listener == null){
                        continue;
                    }
                    listener.onAzimuthChanged(azimuth, pitch, roll);
                }
            }catch (OutOfMemoryError | ArrayIndexOutOfBoundsException ignored){
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The unknown-orientation value -1, reported when the device lies flat, is skipped so that
        // the last known rotation is kept.
        if (orientation >= 0) {
            lastOrientation = orientation;
        }
    }

}

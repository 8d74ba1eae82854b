/*
 * Keeps the latest accelerometer, orientation and pressure readings in one shared instance,
 * reached through getInstance(). start() sets the running flag and queues listener registration on
 * a background thread, and stop() clears the flag and unregisters all three listeners. A fair lock
 * makes the queued registration and stop() run one at a time, so a stop() issued before the queued
 * work runs leaves no listener registered. The three listeners write plain fields from sensor
 * callbacks, and each getter returns the value written last, or 0 if no event has arrived yet.
 */
package com.didi.sdk.foundation.tools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.util.SystemHookUtil;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class MotionSensor {
    /**
     * Latest values copied from sensor events. Each stays 0 until its sensor reports once, and
     * stays 0 for good if the device lacks that sensor.
     */
    private float accelX, accelY, accelZ, azimuth, pitch, roll, pressure;

    /**
     * Volatile so that isRunning() and the background task in start() see the value written by
     * start() or stop() on another thread.
     */
    private volatile boolean running;

    /**
     * Fair lock, so waiting threads take it in arrival order. This keeps the background
     * registration and stop() from overlapping.
     */
    private final ReentrantLock lock = new ReentrantLock(true);

    private final SensorEventListener accelListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Accelerometer events carry X, Y and Z acceleration in values[0..2], in m/s² per the
            // Android sensor contract.
            accelX = event.values[0];
            accelY = event.values[1];
            accelZ = event.values[2];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private final SensorEventListener orientationListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Orientation events carry azimuth, pitch and roll in degrees in values[0..2].
            azimuth = event.values[0];
            pitch = event.values[1];
            roll = event.values[2];

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private final SensorEventListener pressureListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Pressure events carry a single value, the atmospheric pressure in hPa.
            pressure = event.values[0];

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private final SensorManager sensorManager;

    private MotionSensor() {
        // Looked up once, on the first getInstance(), from the context that SpiDeps provides.
        // Every start() and stop() uses this same manager.
        sensorManager = (SensorManager) SystemHookUtil.getSystemService(SpiDeps.getContext(), Context.SENSOR_SERVICE);

    }

    public static MotionSensor getInstance() {
        return SingletonHolder.instance;
    }

    public float getAccelX() {
        return accelX;
    }

    public float getAccelY() {
        return accelY;
    }

    public float getAccelZ() {
        return accelZ;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    public float getPressure() {
        return pressure;
    }

    /**
     * Returns at once; sensor registration happens later on a background thread, and is skipped
     * if stop() is called before it runs.
     */
    public void start() {
        running = true;
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    lock.lock();
                    // Set by start() before any sensor is found, so it is true even on a device
                    // with none of the three sensors; cleared if stop() came after this start().
                    if (!running) {
                        return;
                    }
                    Log.d("AccelerometerSensor", "====== start ======");
                    // Only the first sensor of each type is used. A null or empty list skips that
                    // type without affecting the other two.
                    final List<Sensor> accelerations = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
                    if (accelerations != null && accelerations.size() > 0) {
                        Sensor accelerationSensor = accelerations.get(0);
                        sensorManager.registerListener(accelListener, accelerationSensor,
                                SensorManager.SENSOR_DELAY_NORMAL);
                    }

                    final List<Sensor> orientations = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                    if (orientations != null && orientations.size() > 0) {
                        Sensor orientationSensor = orientations.get(0);
                        sensorManager.registerListener(orientationListener, orientationSensor,
                                SensorManager.SENSOR_DELAY_NORMAL);

                    }

                    final List<Sensor> pressures = sensorManager.getSensorList(Sensor.TYPE_PRESSURE);
                    if (pressures != null && pressures.size() > 0) {
                        Sensor pressureSensor = pressures.get(0);
                        sensorManager.registerListener(pressureListener, pressureSensor,
                                SensorManager.SENSOR_DELAY_NORMAL);

                    }

                } finally {
                    lock.unlock();
                }
            }
        });
    }

    public void stop() {
        try {
        lock.lock();
        running = false;
        Log.d("AccelerometerSensor", "====== stop ======");
        try {
            // Each unregister call has its own catch, so a failure on one listener still lets the
            // other two be removed.
            sensorManager.unregisterListener(accelListener);
        } catch (Exception e) {

        }

        try {
            sensorManager.unregisterListener(orientationListener);
        } catch (Exception e) {

        }

        try {
            sensorManager.unregisterListener(pressureListener);
        } catch (Exception e) {

        }
        } finally {
        lock.unlock();
    }
    }

    public boolean isRunning() {
        return running;
    }

    private static final class SingletonHolder {
        /**
         * Created when the holder class is first loaded by getInstance(). Class initialisation
         * makes this happen once, even with concurrent callers.
         */
        static final MotionSensor instance = new MotionSensor();
    }
}

/*
 * Shares one orientation source among callbacks. The first listener added turns on window-rotation
 * tracking and registers for the device's first orientation sensor. Removing the last listener, or
 * calling stop, turns both off again. onOrientationChanged caches the window angle in
 * lastOrientation, and each sensor event reads it to rotate the heading in landscape. Headings are
 * smoothed against smoothedAzimuth, which persists between events, before going to a snapshot of
 * the listeners.
 */
package com.didi.common.sensor;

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
 * 方向sensor
 */
public class OrientationSensor extends OrientationEventListener implements SensorEventListener {

    /**
     * Holds each callback at most once, since duplicate adds are ignored; the list going from
     * empty to one entry, and back, is what starts and stops the sensors.
     */
    private List<OrientationCallback> listeners = new ArrayList<>();
    private static OrientationSensor instance;

    // 上次记录的方向
    private int lastOrientation;
    // 滤波处理的上次的值
    private float smoothedAzimuth;
    private Context context = null;

    /**
     * Private so instances come only from getInstance; the normal delay here sets the
     * window-rotation rate, separate from the sensor rate chosen in addListener.
     */
    private OrientationSensor(Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.context = context;
    }

    /**
     * Keeps the application context rather than the one passed in; after creation the argument is
     * used only to refill a context that stop cleared.
     */
    public static OrientationSensor getInstance(Context context) {
        if (instance == null) {
            instance = new OrientationSensor(context.getApplicationContext());
        } else if (instance.context == null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * Drops every listener at once without notifying them, however many were added.
     */
    public void stop() {
        listeners.clear();
        try {
            disable();
            SensorManager mgr = (SensorManager) SystemHookUtil.getSystemService(context, Context.SENSOR_SERVICE);
            List<Sensor> lst = mgr.getSensorList(Sensor.TYPE_ORIENTATION);
            if (!lst.isEmpty()) {
                mgr.unregisterListener(this);
            }
        } catch (Exception e) {
        }
        // After this the instance stays cached with a null context until the next getInstance
        // supplies one again.
        context = null;
    }

    // 在监听列表中增加此监听. 第一次使用时初始化此sensor
    public void addListener(OrientationCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (listeners.size() == 1) {
                try {
                    enable();
                    SensorManager mgr = (SensorManager) SystemHookUtil.getSystemService(context, Context.SENSOR_SERVICE);
                    List<Sensor> lst = mgr.getSensorList(Sensor.TYPE_ORIENTATION);
                    if (!lst.isEmpty()) {
                        // Only the first orientation sensor listed is used, at UI rate; if none
                        // exists, nothing registers and callbacks never fire.
                        mgr.registerListener(this, lst.get(0),
                                SensorManager.SENSOR_DELAY_UI);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    // 移除监听. 全部移除后, 退出此监听
    public void removeListener(OrientationCallback listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
            // Sensors stop only when the last listener leaves; removing an unknown callback does
            // nothing.
            if (listeners.isEmpty()) {
                try {
                    disable();
                    SensorManager mgr = (SensorManager) SystemHookUtil.getSystemService(context, Context.SENSOR_SERVICE);
                    List<Sensor> lst = mgr.getSensorList(Sensor.TYPE_ORIENTATION);
                    if (!lst.isEmpty()) {
                        mgr.unregisterListener(this);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float azimuth = event.values[0];
            float pitch = event.values[1];
            float roll = event.values[2];
            // A reading of exactly zero is dropped without touching the smoothing state.
            if (azimuth == 0) {
                return;
            }
            // 过滤掉角度变化30度以上的角度
            float diff = (azimuth - smoothedAzimuth + 540) % 360 - 180;
            // diff is the signed shortest turn from the previous heading, between -180 and 180.
            // For example, smoothed 350 with reading 10 gives (10-350+540)%360-180 = 20. A jump
            // over 30 degrees resets the filter to the raw reading and skips notifying.
            if (Math.abs(diff) > 30) {
                smoothedAzimuth = azimuth;
                return;
            }
            // 滤波处理
            azimuth = (smoothedAzimuth + diff / 2 + 360) % 360;
            // Moves halfway toward the reading: 350 with diff 20 gives (350+10+360)%360 = 0, the
            // base for the next event.
            smoothedAzimuth = azimuth;

            boolean isLandscape = false;
            try {
                // Any failure here, including a context nulled by stop, treats the screen as
                // portrait.
                isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            } catch (Exception e) {

            }
            // 采用sensor的角度在onOrientationChanged采样到的
            int iWindowOrientation = lastOrientation;
            try {
                // 如果是横屏
                if (isLandscape) {
                    // The cached window angle picks a rotation into the screen's frame, e.g.
                    // heading 100 at angle 90 gives (100+270)%360 = 10; angles 45 or less, or 315
                    // and up, change nothing.
                    if (iWindowOrientation > 45 && iWindowOrientation <= 135) {
                        azimuth = (azimuth + 270) % 360;
                    } else if (iWindowOrientation > 135 && iWindowOrientation <= 225) {
                        azimuth = (azimuth + 180) % 360;
                    } else if (iWindowOrientation > 225 && iWindowOrientation < 315) {
                        azimuth = (azimuth + 90) % 360;
                    }
                }

                // 通知监听器
                // 复制一份再遍历，避免并发修改
                List<OrientationCallback> tmp = new ArrayList<>();
                tmp.addAll(listeners);
                for (OrientationCallback listener : tmp) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onOrientation(azimuth, pitch, roll);
                }
            } catch (OutOfMemoryError error) {

            } catch (ArrayIndexOutOfBoundsException e) {

            }


        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onOrientationChanged(int iWindowOrientation) {
        // Negative values mean the orientation is unknown, so the last known angle is kept.
        if (iWindowOrientation >= 0) {
            lastOrientation = iWindowOrientation;
        }
    }
}

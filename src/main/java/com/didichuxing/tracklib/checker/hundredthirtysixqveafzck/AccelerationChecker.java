/*
 * Detects sustained hard acceleration from consecutive location fixes. Each onData call compares
 * the previous fix with the new one. While the acceleration is positive, the previous fix is added
 * to a 10-second time window. At the first non-positive step with a non-empty window, it adds the
 * last fix, marks itself running and posts itself. run then measures first-to-last acceleration
 * and span against the config, and reports the window as a risk if both limits are met.
 */
package com.didichuxing.tracklib.checker.hundredthirtysixqveafzck;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.buffer.TimeWindowBuffer;
import com.didichuxing.tracklib.checker.BaseChecker;
import com.didichuxing.tracklib.checker.CheckerListener;
import com.didichuxing.tracklib.checker.ConfigType;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.util.SecurityLog;

import java.util.List;

/**
 * 判断当前位置一段时间内是否有急加速事件发生，告警模块在该事件发生时上报 <p/>
 *
 */
public class AccelerationChecker extends BaseChecker<Location> {
    private static final String TAG = "LocAccelerationChecker";
    /**
     * Defaults are kept when the constructor receives a null config.
     */
    private CheckerConfig config = new CheckerConfig();
    private Location lastLocation;
    private TimeWindowBuffer<Location> locationWindow;

    public AccelerationChecker(CheckerConfig config, CheckerListener<Location> listener) {
        super(listener);
        this.locationWindow = new TimeWindowBuffer<Location>(10000L);
        if (config != null) {
            this.config = config;
        }
    }

    @Override
    public void onData(Location location) {
        if (lastLocation != null) {
            if (computeAcceleration(lastLocation, location) > 0) {
                // 正加速度，添加
                locationWindow.add(lastLocation);
            } else {
                // 加速度非正且窗口中有数据，结束本次急加速监控并检测
                if (!locationWindow.isEmpty()) {
                    setRunning(true);
                    locationWindow.add(lastLocation);
                    post(this);
                }
            }
        }
        lastLocation = location;
    }

    private float computeAcceleration(Location l1, Location l2) {
        float s1 = l1.getMSSpeed();
        float s2 = l2.getMSSpeed();
        long t1 = l1.getTimeStamp();
        long t2 = l2.getTimeStamp();

        // The result is in speed units per second, since timestamps are in milliseconds: speeds 10
        // and 12 m/s, 500 ms apart, give 2 / 500 * 1000 = 4. Equal timestamps return 0 instead of
        // dividing by zero.
        return t1 != t2 ? ((s2 - s1) / (t2 - t1) * 1000.0F) : 0;
    }

    @Override
    protected ConfigType getConfigType() {
        return ConfigType.ACCELERATION;
    }

    @Override
    public void run() {
        List<Location> locations = locationWindow.getAll();

        // With the defaults, an event needs at least 3 points, at least 2.0 first-to-last
        // acceleration and at least 2000 ms between the first and last fix.
        if (locations.size() >= config.minSize) {
            Location l1 = locations.get(0);
            Location l2 = locations.get(locations.size() - 1);

            long duration = l2.getTimeStamp() - l1.getTimeStamp();

            if (computeAcceleration(l1, l2) >= config.accelThreshold && duration >= config.minDuration) {
                SecurityLog.info(TAG, "[onRiskFound] a: " + computeAcceleration(l1, l2) + " duration: " + duration);
                onRiskFound(RiskBehavior.ACCELERATION, locations);
            }
        }
        // Running is cleared whether or not a risk was reported.
        setRunning(false);
    }

    @Override
    public int getMsgTypes() {
        return 2;
    }

    @Override
    public int getCategory() {
        return 4;
    }

    @Override
    public void release() {

    }
}

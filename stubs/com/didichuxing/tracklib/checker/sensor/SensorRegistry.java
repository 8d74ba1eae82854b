package com.didichuxing.tracklib.checker.sensor;

import com.lorsavia.dss.bean.LocationInfo;

/**
 * Stand-in for the track kit, which no registry serves: the slot of the sensor detector that location checkers feed.
 */
public class SensorRegistry {
    public static volatile Detector detector;

    public interface Detector {
        void onLocation(LocationInfo location);
    }
}

package com.didichuxing.tracklib.checker.sensor;

import com.lorsavia.dss.bean.LocationInfo;

/**
 * The track kit: the slot of the sensor detector that location checkers feed.
 */
public class SensorRegistry {
    public static volatile Detector detector;

    public interface Detector {
        void onLocation(LocationInfo location);
    }
}

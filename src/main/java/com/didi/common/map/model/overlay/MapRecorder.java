/*
 * Declares a recorder that is given a list of points, started with options that yield a
 * RecordResult, and can be stopped or cleared.
 */
package com.didi.common.map.model.overlay;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface MapRecorder {
    void setPoints(List<LatLng> points);

    RecordResult start(RecordOptions options);

    void stop();

    void clear();
}

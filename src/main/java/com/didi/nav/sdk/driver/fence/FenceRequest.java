/*
 * Carries a fence type, id, point list and listener, all set once in the constructor; the list is
 * kept by reference rather than copied.
 */
package com.didi.nav.sdk.driver.fence;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class FenceRequest {

    /**
     * Codes for fenceType; the constructor accepts any int without checking it against them.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    private int fenceType;
    private long fenceId;
    private List<LatLng> points;
    private FenceListener listener;

    public FenceRequest(int fenceType, long fenceId,
                        List<LatLng> points, FenceListener listener) {
        this.fenceId = fenceId;
        this.fenceType = fenceType;
        this.points = points;
        this.listener = listener;
    }

    public int getFenceType() {
        return fenceType;
    }

    public long getFenceId() {
        return fenceId;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public FenceListener getListener() {
        return listener;
    }
}

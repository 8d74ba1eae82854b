/*
 * Mutable record pairing a raw location with the point it is attached to, plus direction,
 * accuracy, speed, weight, timing and the index of a preceding point; the fields start unset
 * except direction 0, isValidAttach false and prePointIndex -1.
 */
package com.didi.hawiinav.core.engine;

import com.didi.map.outer.model.LatLng;

public class AttachedPoint {

    /**
     * 附着点
     */
    public LatLng attached;

    /**
     * 位置点
     */
    public LatLng location;

    public float direction = 0;
    public boolean isValidAttach = false;

    public double distance;

    public long timestamp;

    public long createTime;
    public long updateTime;
    public float accuracy;
    public float speed;
    public float weight;
    public int prePointIndex = -1;

    @Override
    public String toString() {
        return "[isValidAttach:" + isValidAttach + " location:(" + (location != null ? location.toString() : null) + "),attached:(" + (attached != null ? attached.toString() : null) + ")"
                + ",prePointIndex:" + prePointIndex + ",direction:" + direction + "]";
    }
}

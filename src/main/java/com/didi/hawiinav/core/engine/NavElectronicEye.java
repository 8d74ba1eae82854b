/*
 * Data holder for one electronic eye on a route, with its index, distance, type, speed, position,
 * weight, group and bubble type; equality compares only part of these fields.
 */
package com.didi.hawiinav.core.engine;

import com.didi.map.outer.model.LatLng;

/**
 * 电子眼信息
 *
 */
public class NavElectronicEye {

    /**
     * 针对该电子眼在route其实编号
     */
    public int index;
    /**
     * 电子眼距离
     */
    public int distance;

    public int eyeType;
    public int speed;
    public LatLng mapPoint;
    /**
     * 权值
     */
    public int weight;

    /**
     * 分组id
     */
    public int groupId;

    /**
     * 气泡类型
     *
     */
    public int bubbleType;

    public String describe = "";

    public boolean flagged = false;

    @Override
    public String toString() {
        // flagged is left out of the text.
        return "NavElectronicEye{" +
                "index=" + index +
                ", distance=" + distance +
                ", eyeType=" + eyeType +
                ", speed=" + speed +
                ", mapPoint=" + mapPoint +
                ", weight=" + weight +
                ", groupId=" + groupId +
                ", bubbleType=" + bubbleType +
                ", describe='" + describe + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof NavElectronicEye)) {
            return false;
        }

        NavElectronicEye other = (NavElectronicEye) obj;

        // index, distance, weight, describe and flagged are ignored, so two eyes at the same point
        // with the same type, speed, group and bubble type count as equal even at different route
        // indexes.
        return (bubbleType == other.bubbleType) && (groupId == other.groupId) &&
                (eyeType == other.eyeType) && (speed == other.speed) && mapPoint.equals(other.mapPoint);
    }

}

/*
 * Settings for a moved object; start uses name to name its thread.
 */
package com.didi.map.hawaii.slidingdowngrade.move;

import com.didi.map.outer.model.LatLng;

public class MoveInfo {
    public String name; //移动物体名称
    public float value;
    public LatLng position;
}

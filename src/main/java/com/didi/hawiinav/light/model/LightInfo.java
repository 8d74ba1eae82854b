package com.didi.hawiinav.light.model;

import com.didi.map.outer.model.LatLng;

/**
 * What a traffic light's listener is told: the colour (1 green, 2 yellow, 3 red), its direction
 * group, the seconds left, the distance to the crossing, and the light's art folder.
 */
public class LightInfo {
    public int light;
    public int direction;
    public int seconds;
    public int distance;
    public boolean cycleAvailable;
    public boolean redToGreen;
    public boolean canShowGreen;
    public LatLng position;
    public String trafficRes;
    public boolean restarted;
}

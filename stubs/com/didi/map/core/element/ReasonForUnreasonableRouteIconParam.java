package com.didi.map.core.element;

import com.didi.map.outer.model.LatLng;

/** Stand-in for the navigation engine's "why this route" icon data. */
public class ReasonForUnreasonableRouteIconParam {
    public LatLng actualLocation;
    public int type;
    public long reasonID;
    public int trafficRegulationsType;
    public float iconAngle;
}

package com.didi.navi.core.model;

/** The navigation kit's data: a route's model as the engine keeps it. */
public class BaseRouteModel extends MatchedRouteInfo {
    public String routeId;
    public String routeName;
    public int routeProdRulId;
    public int snappedTrueLength;
    public int districtId;
    public int cityId;
    public int width;
    public int height;
    public byte[] data;
    public int cameraNum;
    public long nextMainEntityDisToRouteEnd;
    public long nextRouteEntityDisToRouteEnd;
}

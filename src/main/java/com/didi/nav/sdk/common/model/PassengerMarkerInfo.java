package com.didi.nav.sdk.common.model;

/** How a passenger's marker is shown: the passenger, the text under it, its layer and its kind of point. */
public class PassengerMarkerInfo {
    public String id;
    public String remark;
    public int priority;
    public int type;
}

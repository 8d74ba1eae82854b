package com.didi.common.navigation.data;

/** A location the navigation is handed (a position record), with its heading and the kind of path it is on. */
public class NaviLocation extends RecordResult2 {
    public double bearing;
    public int pathType;
}

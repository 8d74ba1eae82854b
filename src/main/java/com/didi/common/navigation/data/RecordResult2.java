package com.didi.common.navigation.data;

/**
 * A position record handed to navigation (a located fix: see NavLocation), which also carries the
 * route it was recorded on.
 */
public class RecordResult2 extends NavLocation {
    public String routeId;
    public String routeName;
    public int distance;
    public int duration;
    public int steps;
    public int type;
    public String tag;
    public long timestamp;
    public String extra;
}

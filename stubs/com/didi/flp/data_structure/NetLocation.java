// Stand-in for the fused-location kit's data classes (outside code, not served by a registry): the fields its callers use.
package com.didi.flp.data_structure;

/** A network (non-GPS) position: lon/lat, time and confidence. */
public class NetLocation {
    private double lon;
    private double lat;
    private long timeStamp;
    private double confidence;

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public double getConfidence() {
        return confidence;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    /** Points made up between real fixes carry no time. */
    public boolean tsIsValid() {
        return timeStamp > 0;
    }
}

package com.didi.bluetooth.protocol.gps;

import com.didi.bluetooth.protocol.base.BaseBLEData;

/**
 * A map-matched position sent over bluetooth (type gpsExtType): the road link and the projected point.
 */
public class LocationMMInfo extends BaseBLEData {
    private long locTimestamp;
    private long linkId;
    private int projLongitude;
    private int projLatitude;

    public long getLocTimestamp() {
        return locTimestamp;
    }

    public void setLocTimestamp(long locTimestamp) {
        this.locTimestamp = locTimestamp;
    }

    public long getLinkId() {
        return linkId;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public int getProjLongitude() {
        return projLongitude;
    }

    public void setProjLongitude(int projLongitude) {
        this.projLongitude = projLongitude;
    }

    public int getProjLatitude() {
        return projLatitude;
    }

    public void setProjLatitude(int projLatitude) {
        this.projLatitude = projLatitude;
    }
}

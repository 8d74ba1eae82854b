/*
 * Holds the state of the chosen departure point for the whole process: address and display text,
 * several coordinates with their coordinate-type strings, station info, flags, a type and a
 * timestamp. getInstance creates the holder lazily under the class lock. reset swaps in a new
 * default instance, so any reference taken before reset keeps pointing at the old state. The
 * setters store the given objects by reference and check nothing, so callers decide which
 * combinations are valid.
 */
package com.sdk.address.address.confirm.departure;

import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.poi.StationInfo;

public class DepartureInfo {
    private static DepartureInfo instance = null;
    private String address;
    private String displayName;
    private boolean enabled;
    private String hint;
    private LatLng latLng;
    private LatLng rawLatLng;
    private boolean selected;
    private StationInfo stationInfo;
    private String tag;
    private long timestamp;
    private int type;
    /** The pin's place as the page last set or the pin reported it, and where the user started. */
    private boolean moved;
    /**
     * absorbed and cityId have setters but no getters in this class, and moved likewise has a
     * setter only.
     */
    private boolean absorbed;
    private int cityId;
    private LatLng startLatLng;
    /**
     * The coordinate-type string belongs to startLatLng and is set separately from it, so the two
     * can fall out of step. departureCoordType plays the same role for departureLatLng.
     */
    private String startCoordType;
    private LatLng departureLatLng;
    private String departureCoordType;

    /**
     * Defaults: type -1, timestamp 0, not selected, enabled, and empty strings rather than null
     * for tag and hint. The address, names, coordinates and station info stay null until they are
     * set.
     */
    private DepartureInfo() {
        this.type = -1;
        this.timestamp = 0;
        this.selected = false;
        this.enabled = true;
        this.tag = "";
        this.hint = "";
    }

    /**
     * A static synchronized method already holds the DepartureInfo.class lock, so the inner block
     * takes the same reentrant lock again.
     */
    public static synchronized DepartureInfo getInstance() {
        DepartureInfo departureInfo;
        synchronized (DepartureInfo.class) {
            if (instance == null) {
                instance = new DepartureInfo();
            }
            departureInfo = instance;
        }
        return departureInfo;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLatLng() {
        return this.latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public LatLng getRawLatLng() {
        return this.rawLatLng;
    }

    public void setRawLatLng(LatLng rawLatLng) {
        this.rawLatLng = rawLatLng;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public StationInfo getStationInfo() {
        return this.stationInfo;
    }

    public void setStationInfo(StationInfo stationInfo) {
        this.stationInfo = stationInfo;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHint() {
        return this.hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setMoved(boolean moved) {
        this.moved = moved;
    }

    public void setAbsorbed(boolean absorbed) {
        this.absorbed = absorbed;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public LatLng getStartLatLng() {
        return startLatLng;
    }

    public void setStartLatLng(LatLng startLatLng) {
        this.startLatLng = startLatLng;
    }

    public String getStartCoordType() {
        return startCoordType;
    }

    public void setStartCoordType(String startCoordType) {
        this.startCoordType = startCoordType;
    }

    public LatLng getDepartureLatLng() {
        return departureLatLng;
    }

    public void setDepartureLatLng(LatLng departureLatLng) {
        this.departureLatLng = departureLatLng;
    }

    public String getDepartureCoordType() {
        return departureCoordType;
    }

    public void setDepartureCoordType(String departureCoordType) {
        this.departureCoordType = departureCoordType;
    }

    /**
     * Existing references are not updated; callers must call getInstance again to see the fresh
     * default state.
     */
    public static synchronized void reset() {
        synchronized (DepartureInfo.class) {
            instance = new DepartureInfo();
        }
    }
}

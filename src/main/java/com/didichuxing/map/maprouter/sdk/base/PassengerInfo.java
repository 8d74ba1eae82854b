package com.didichuxing.map.maprouter.sdk.base;

import android.text.TextUtils;

import com.didi.common.navigation.data.NavLocation;

/** The map router kit's passenger record: who, on which order, and where they were last seen. */
public class PassengerInfo {
    private String id;
    private String passengerId;
    private String orderId;
    private String travelId;
    private String walkNavInfo;
    private NavLocation location;
    private NavLocation inheritedPosition;
    private boolean inherited;
    private boolean enabled;
    private boolean locSwitch = true;
    private int index;
    private int colorIndex;

    public PassengerInfo() {
    }

    public PassengerInfo(String id, NavLocation location, String orderId) {
        this.id = id;
        this.passengerId = id;
        this.location = location;
        this.orderId = orderId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public String getWalkNavInfo() {
        return walkNavInfo;
    }

    public NavLocation getLocation() {
        return location;
    }

    public void setLocation(NavLocation location) {
        this.location = location;
    }

    /** The position kept from before the passenger's location was taken over by a newer record. */
    public NavLocation getInheritedPosition() {
        return inheritedPosition;
    }

    public boolean isInherited() {
        return inherited;
    }

    /** Marks the current location as taken over from an earlier record, keeping it as the inherited position. */
    public void setInherited(boolean inherited) {
        this.inherited = inherited;
        this.inheritedPosition = inherited ? location : null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIndex(int index) {
        this.index = index;
        this.colorIndex = index;
    }

    /** Passengers on one trip are told apart by colour, in the order they were listed. */
    public int getColorIndex() {
        return colorIndex;
    }

    /** Whether the passenger shares their location; on unless they turned it off. */
    public boolean getLocSwitch() {
        return locSwitch;
    }

    /** A record can be asked about when it names a passenger. */
    public boolean isValid() {
        return !TextUtils.isEmpty(passengerId) || !TextUtils.isEmpty(id);
    }
}

/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class RGReasonForUnreasonableRoute_t {
    RGReasonForUnreasonableRoute_t[] block;
    public RGEnum_t type = new RGEnum_t(0);
    public RGEnum_t trafficRegulationsType = new RGEnum_t(0);
    public RGGeoPoint_t actualLocation = new RGGeoPoint_t();
    public float iconAngle;
    public long reasonID;

    public RGEnum_t getType() {
        return type;
    }

    public RGEnum_t getTrafficRegulationsType() {
        return trafficRegulationsType;
    }

    public RGGeoPoint_t getActualLocation() {
        return actualLocation;
    }

    public float getIconAngle() {
        return iconAngle;
    }

    public long getReasonID() {
        return reasonID;
    }
}

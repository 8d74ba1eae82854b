/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

/** The order route answer's data: its code, traffic events, extra data and pick-up guide. */
public class RGOrderPbData_t {
    public int retCode;
    public int mandatory;
    public byte[] trafficEvent = new byte[0];
    public byte[] extendData = new byte[0];
    public double confidence;
    public int mainSideYawType;
    public String avoidEventId;
    public RGWaitPickupPageGuidePicInfo pickupPageGuidePic;

    public int getRet_code() {
        return retCode;
    }

    public int getMandatory() {
        return mandatory;
    }

    public byte[] getTrafficEvent() {
        return trafficEvent;
    }

    public int getTrafficEventSize() {
        return trafficEvent.length;
    }

    public byte[] getExtendData() {
        return extendData;
    }

    public int getExtendDataSize() {
        return extendData.length;
    }

    public double getConfidence() {
        return confidence;
    }

    public int getMainSideYawType() {
        return mainSideYawType;
    }

    public String getAvoidEventId() {
        return avoidEventId;
    }

    public RGWaitPickupPageGuidePicInfo getPickupPageGuidePic() {
        return pickupPageGuidePic;
    }

    public boolean getHasWaitPickupGuide() {
        return pickupPageGuidePic != null;
    }
}

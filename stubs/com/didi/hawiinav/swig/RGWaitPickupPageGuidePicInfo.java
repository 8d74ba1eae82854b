/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

/** The pick-up page's guide pictures (day and night). */
public class RGWaitPickupPageGuidePicInfo {
    public String picPointId;
    public String drvRemindMsg;
    public RGPickupGuidePicInfo lightPicInfo;
    public RGPickupGuidePicInfo darkPicInfo;

    public String getPicPointId() {
        return picPointId;
    }

    public String getDrvRemindMsg() {
        return drvRemindMsg;
    }

    public RGPickupGuidePicInfo getLightPicInfo() {
        return lightPicInfo;
    }

    public RGPickupGuidePicInfo getDarkPicInfo() {
        return darkPicInfo;
    }

    public boolean getHasLight() {
        return lightPicInfo != null;
    }

    public boolean getHasDark() {
        return darkPicInfo != null;
    }
}

/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class RGPickupGuidePicInfo {
    public String thumbPicUrl;
    public String[] picUrls = new String[0];

    public String getThumbPicUrl() {
        return thumbPicUrl;
    }

    public String[] getPicUrls() {
        return picUrls;
    }

    public int getPicUrlCnt() {
        return picUrls.length;
    }
}

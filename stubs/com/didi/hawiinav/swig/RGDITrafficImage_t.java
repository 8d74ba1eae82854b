/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

/** A jam's pictures and videos on a route. */
public class RGDITrafficImage_t {
    RGDITrafficImage_t[] block;
    public char[] roadName = new char[0];
    public char[] imageSource = new char[0];
    public RGGeoPoint_t picPos;
    public int imgInterval;
    public int jamLength;
    public int priority;
    public int status;
    public char[][] jamImgUrls = new char[0][];
    public char[][] thumbUrls = new char[0][];
    public char[][] jamVideoUrls = new char[0][];
    public char[][] jamVideoThumbUrls = new char[0][];

    public char[] getRoadName() {
        return roadName;
    }

    public char[] getImageSource() {
        return imageSource;
    }

    public RGGeoPoint_t getPicPos() {
        return picPos;
    }

    public int getImgInterval() {
        return imgInterval;
    }

    public int getJamLength() {
        return jamLength;
    }

    public int getPriority() {
        return priority;
    }

    public int getStatus() {
        return status;
    }

    public char[][] getJamImgUrls() {
        return jamImgUrls;
    }

    public int getJamImgUrlCnt() {
        return jamImgUrls.length;
    }

    public char[][] getThumbUrls() {
        return thumbUrls;
    }

    public int getJamThumbImgUrlCnt() {
        return thumbUrls.length;
    }

    public char[][] getJamVideoUrls() {
        return jamVideoUrls;
    }

    public int getJamVideoUrlCnt() {
        return jamVideoUrls.length;
    }

    public char[][] getJamVideoThumbUrls() {
        return jamVideoThumbUrls;
    }

    public int getJamVideoThumbUrlCnt() {
        return jamVideoThumbUrls.length;
    }
}

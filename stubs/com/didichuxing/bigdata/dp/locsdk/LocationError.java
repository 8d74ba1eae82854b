/*
 * Location kit: a small working replacement. Why a location request failed.
 */
package com.didichuxing.bigdata.dp.locsdk;

public class LocationError {
    public static final int ERROR_OK = 0;
    public static final int ERROR_NO_PERMISSION = 101;
    public static final int ERROR_NO_PROVIDER = 102;
    public static final int ERROR_NO_FIX = -1;

    private final int code;

    public LocationError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        switch (code) {
            case ERROR_OK:
                return "ok";
            case ERROR_NO_PERMISSION:
                return "location permission not granted";
            case ERROR_NO_PROVIDER:
                return "no location provider enabled";
            case ERROR_NO_FIX:
                return "no location fix";
            default:
                return "location error " + code;
        }
    }

    @Override
    public String toString() {
        return "LocationError{" + code + ", " + getMessage() + "}";
    }
}

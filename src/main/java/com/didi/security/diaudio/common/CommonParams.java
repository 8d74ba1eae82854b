/*
 * Holds the shared gateway path prefix and builds the starting JSON data string from the SDK
 * version and the Android OS version.
 */
package com.didi.security.diaudio.common;

import com.didichuxing.security.safecollector.DeviceInfo;

public class CommonParams {

    public static String BASE_PATH = "sec/risk-gateway/common";

    public static String buildCommonJson(String sdkVersion) {

        return "{\"sdkVersion\":\"" + sdkVersion + "\",\"clientOS\":\"Android " +
                DeviceInfo.getOsVersion() + "\"}";
    }
}

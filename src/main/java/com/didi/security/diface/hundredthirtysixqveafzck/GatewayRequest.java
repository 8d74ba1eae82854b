/*
 * Holds a gateway path and builds a JSON body from the given SDK version and the device OS
 * version.
 */
package com.didi.security.diface.hundredthirtysixqveafzck;

import com.didichuxing.security.safecollector.DeviceInfo;

public class GatewayRequest {
    public static String commonPath = "sec/risk-gateway/common";

    public static String buildBody(String sdkVersion) {
        return "{\"sdkVersion\":\"" + sdkVersion + "\",\"clientOS\":\"Android " + DeviceInfo.getOsVersion() + "\"}";
    }
}

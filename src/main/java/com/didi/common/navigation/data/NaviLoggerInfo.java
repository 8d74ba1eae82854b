package com.didi.common.navigation.data;

/** Who the navigation's logs are written for: the driver's phone, token and device, with any extra. */
public class NaviLoggerInfo {
    public String extraInfo;
    public String phone;
    public String token;
    public String deviceId;
}

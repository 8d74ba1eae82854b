package com.peltelin.driver.util;

import java.net.InetAddress;

public class CommUtils {

    /**
     * The address as text (dotted for IPv4), or null without one.
     */
    public static String getIP(InetAddress address) {
        return address == null ? null : address.getHostAddress();
    }
}

/*
 * Serializable holder for the inputs of a ban request (order id, token, language and channel),
 * plus named int constants for ban types, flags and channels.
 */
package com.peltelin.driver.order_serving.tripend.model;

import java.io.Serializable;

public class BanData implements Serializable {
    public String oid;
    public String token;
    public String lang;

    /**
     * Holds a channel code such as CHANNEL_DRIVER (8) or CHANNEL_PASSENGER (5).
     */
    public int banChannel;

    public static final int BAN_TYPE_TRIP = 1;
    public static final int BAN_TYPE_ORDER = 1;
    public static final int BAN_TYPE_ROUTE = 1;

    public static final int BAN_FLAG_NONE = 0;
    public static final int BAN_ENABLED = 1;
    public static final int BAN_DISABLED = 0;

    public static final int CHANNEL_NONE = 0;
    public static final int CHANNEL_DRIVER = 8;
    public static final int CHANNEL_PASSENGER = 5;
}

package com.didi.common.navigation.data;

/** Who the map serves: the order, the driver's token, the city and the language. */
public class NavUserData {
    public String orderId;
    public String token;
    public String cityId;
    public String locale;
}

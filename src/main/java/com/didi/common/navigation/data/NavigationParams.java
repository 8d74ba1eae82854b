package com.didi.common.navigation.data;

/** The credentials a route request carries: the app's key and secret, the driver's token, any extra. */
public class NavigationParams {
    public String key;
    public String token;
    public String secret;
    public String extra;
}

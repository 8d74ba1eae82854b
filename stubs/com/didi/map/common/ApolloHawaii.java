package com.didi.map.common;

/**
 * Stand-in for the map kit's remote switches (its remote settings server): the MJO (junction view)
 * data and the traffic-light avoidance are off.
 */
public final class ApolloHawaii {
    public static boolean MJO_ENABLED = false;
    public static boolean isAvoidLightOpen = false;

    private ApolloHawaii() {
    }
}

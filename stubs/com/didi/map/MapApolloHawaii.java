package com.didi.map;

/** Stand-in for the map kit's remote switches (its remote settings server): the side-road name recognition is off. */
public final class MapApolloHawaii {
    private MapApolloHawaii() {
    }

    public static boolean isOpenFbRoadName() {
        return false;
    }
}

package com.didichuxing.map.maprouter.sdk.base;

/** The map router kit's heat-map navigation. */
public final class HeatNav {
    private HeatNav() {
    }

    /** The settings a heat navigation provider hands its entrance. */
    public static class Config {
    }
}

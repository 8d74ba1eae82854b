package com.didi.navi.outer.navigation;

/** Hears of a better route found while driving. */
public interface DynamicRouteListener {

    /** The texts of a found route: its arrival time, the distance it saves and the jam it avoids. */
    class TextParam {
        public long eta;
        public String diffEda;
        public int diffJamLen;
    }
}

package com.didi.hawiinav.outer.navigation;

import com.didi.map.outer.map.DidiMap;

/** Hands the navigation's overlays the map they draw on; null while there is none. */
public interface MapProvider {
    DidiMap getMap();
}

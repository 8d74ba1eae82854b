/*
 * Only create can build a MarkerDamper for a map, since the constructor is private; callers see
 * only the interface.
 */
package com.didi.map.hawaii.slidingdowngrade.damper;

import com.didi.map.outer.map.DidiMap;

/**
 * 负责MarkerDamper的创建
 */
public class MarkerDamperFactory {
    private MarkerDamperFactory() {

    }

    public static final MarkerDamper create(DidiMap map) {

        return new MarkerDamperImpl(map);
    }
}

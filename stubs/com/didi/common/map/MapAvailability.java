/*
 * Stand-in for the map kit's vendor availability check (a third party's map services): 0 when the
 * vendor's map services are on the device; Google's are not here.
 */
package com.didi.common.map;

import android.content.Context;

public final class MapAvailability {
    private MapAvailability() {
    }

    public static int checkAvailability(Context context, MapVendor vendor) {
        return vendor == MapVendor.GOOGLE ? 1 : 0;
    }
}

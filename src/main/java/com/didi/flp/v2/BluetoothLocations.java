// The fused-location kit's bluetooth position helper: a
// position from a paired device carries its source in the extras under "bluetooth_source".
package com.didi.flp.v2;

import android.location.Location;
import android.os.Bundle;

public final class BluetoothLocations {
    private BluetoothLocations() {
    }

    /** A fix with a time and a position other than 0,0. */
    public static boolean isValid(Location location) {
        return location.getTime() > 0 && (location.getLatitude() != 0 || location.getLongitude() != 0);
    }

    public static int getBluetoothSource(Location location) {
        Bundle extras = location.getExtras();
        return extras == null ? 0 : extras.getInt("bluetooth_source");
    }
}

/*
 * Location kit: a small working replacement. Reads the history of fixes that the location
 * manager kept.
 */
package com.didichuxing.bigdata.dp.locsdk;

import java.util.List;

public class LocSdk {
    private static final LocSdk INSTANCE = new LocSdk();

    private LocSdk() {
    }

    public static LocSdk getInstance() {
        return INSTANCE;
    }

    /** Up to count of the newest fixes, oldest first. */
    public List<DIDILocation> getRecentLocations(int count) {
        return DIDILocationManager.recentLocations(count);
    }

    /** The wifi access points the device scanned; none here (no wifi scan on this machine). */
    public List<LocDataDef.LocWifiInfo> getWifiInfoList() {
        return java.util.Collections.emptyList();
    }

    /** Same as getRecentLocations. */
    public List<DIDILocation> getLatestLocations(int count) {
        return DIDILocationManager.recentLocations(count);
    }
}

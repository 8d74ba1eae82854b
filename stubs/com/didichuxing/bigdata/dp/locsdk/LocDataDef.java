/*
 * Small working replacement for the location kit's data definitions (not served by any registry): the scanned wifi
 * access point record.
 */
package com.didichuxing.bigdata.dp.locsdk;

public final class LocDataDef {
    private LocDataDef() {
    }

    public static class LocWifiInfo {
        public String mac;
        public String ssid;
        public int level;
        public long time_diff;
        /** Whether the device is connected to this access point. */
        public boolean connect;
    }
}

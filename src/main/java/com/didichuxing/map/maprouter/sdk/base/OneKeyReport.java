// The map router kit's one-key report entry: keeps the
// host's listener that its report page asks.
package com.didichuxing.map.maprouter.sdk.base;

public final class OneKeyReport {
    private static volatile BaseOnOnekeyReportListener listener;

    private OneKeyReport() {
    }

    public static void setReportListener(BaseOnOnekeyReportListener value) {
        listener = value;
    }

    public static BaseOnOnekeyReportListener getReportListener() {
        return listener;
    }
}

// The key-report kit's history: keeps the parameter of the
// history page to show.
package com.didi.sdk.keyreport.history;

public final class ReportHistoryManager {
    private static volatile ReportHistoryParameter parameter;

    private ReportHistoryManager() {
    }

    public static void setParameter(ReportHistoryParameter value) {
        parameter = value;
    }
}

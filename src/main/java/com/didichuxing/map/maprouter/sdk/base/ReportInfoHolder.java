package com.didichuxing.map.maprouter.sdk.base;

/** The report info of the page that reports now, set by the report manager. */
public final class ReportInfoHolder {
    public static ReportInfoProvider provider;

    private ReportInfoHolder() {
    }
}

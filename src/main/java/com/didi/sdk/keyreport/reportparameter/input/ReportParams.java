package com.didi.sdk.keyreport.reportparameter.input;

/** The key-report kit's per-report values, which the host hands in when it opens a report. */
public interface ReportParams {
    String getUserId();

    String getRouteId();

    String getToken();

    String getPhone();

    String getLat();

    String getLng();

    String getAccuracy();

    String getCityId();

    String getAppVersion();

    String getPlatformType();

    String getNavMode();

    String getHasPhone();

    String getUserRole();
}

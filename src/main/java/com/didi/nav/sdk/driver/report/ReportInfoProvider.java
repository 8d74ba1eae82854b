package com.didi.nav.sdk.driver.report;

import android.app.Activity;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;

/** Who reports from the navigation, and on which page: what the report manager gives the key-report kit. */
public interface ReportInfoProvider {
    Activity getActivity();

    FixInfo getFixInfo();

    String getUserId();

    String getToken();

    int getPlatformType();

    String getPhone();

    String getCityId();

    String getAppVersion();
}

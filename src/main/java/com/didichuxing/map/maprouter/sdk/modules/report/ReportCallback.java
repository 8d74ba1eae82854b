/*
 * Source of the page, business, scene, activity and fix data that ReportManager's adapter
 * forwards, one call per method.
 */
package com.didichuxing.map.maprouter.sdk.modules.report;

import android.app.Activity;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;

public interface ReportCallback {
    Activity getActivity();
    FixInfo getFixInfo();
    String getReportKey();
    String getSceneId();
    String getPageName();
    String getBizId();
    int getCode();
    String getTag();
}

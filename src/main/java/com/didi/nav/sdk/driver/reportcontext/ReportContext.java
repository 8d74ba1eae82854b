/*
 * Gives report code the fix info, platform type, token, device, city, user and session
 * identifiers, and the current Activity.
 */
package com.didi.nav.sdk.driver.reportcontext;

import android.app.Activity;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;

public interface ReportContext {

    FixInfo getFixInfo();
    int getPlatformType();
    String getToken();
    String getDeviceId();
    String getCityId();
    Activity getActivity();
    String getUserId();
    String getSessionId();

}

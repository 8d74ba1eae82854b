// The map router kit's one-key report listener: what the
// kit's report page asks of the host (the fix info, page, token and the order reported on).
package com.didichuxing.map.maprouter.sdk.base;

import android.app.Activity;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;

public abstract class BaseOnOnekeyReportListener {
    public abstract FixInfo getFixInfo();

    public abstract Activity getActivity();

    public abstract String getToken();

    public abstract int getOrderStatus();

    public abstract String getStartPoiName();

    public abstract String getTravelId();

    public abstract String getEndPoiName();

    public abstract String getOrderId();
}

// The business kit's contract of the security report service: its start, the order and charge
// reports, the key encoding and the callback for release, events and touches.
package com.didi.sdk.business.api;

import android.view.MotionEvent;

public interface SecurityReportApi extends SecurityReportServiceProvider {
    void init(InitParams initParams);

    void reportGrabOrderJoin(String message);

    void reportGrabOrder(String message);

    void reportRefuseOrder(String message);

    void reportSpeedOrder(String message);

    void reportStartCharge(String message);

    void reportStopCharge(String message);

    String encode(String encodekey);

    Callback getCallback();

    interface Callback {
        void release();

        void reportEvent(String event);

        void reportTouchEvent(MotionEvent event);
    }
}

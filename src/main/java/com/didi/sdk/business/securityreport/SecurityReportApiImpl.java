/*
 * Registers the security-report service as the SecurityReportApi provider and passes each call
 * unchanged to the static SecurityReportHelper. init gives the helper the application and the
 * commercial flag so it can set up the security SDK. Each report method sends the caller's message
 * under its own event name. A single Callback, created with this object, covers release, free-form
 * events and touch events.
 */
package com.didi.sdk.business.securityreport;

import android.view.MotionEvent;

import com.didi.sdk.business.api.InitParams;
import com.didi.sdk.business.api.SecurityReportApi;
import com.didichuxing.foundation.service.annotation.ServiceProvider;

@ServiceProvider(target = SecurityReportApi.class)
public class SecurityReportApiImpl implements SecurityReportApi {
    /**
     * Created once per instance, so every getCallback call returns the same object.
     */
    private final Callback callback = new CallbackImpl();

    @Override
    public void init(InitParams initParams) {
        // The commercial flag chooses the SDK mode in the helper: COM when true, UNCOM when false.
        SecurityReportHelper.init(initParams.getApplication(), initParams.isCommercial());
    }

    @Override
    public void reportGrabOrderJoin(String message) {
        SecurityReportHelper.reportGrabOrderJoin(message);
    }

    @Override
    public void reportGrabOrder(String message) {
        SecurityReportHelper.reportGrabOrder(message);
    }

    @Override
    public void reportRefuseOrder(String message) {
        SecurityReportHelper.reportRefuseOrder(message);
    }

    @Override
    public void reportSpeedOrder(String message) {
        SecurityReportHelper.reportSpeedOrder(message);
    }

    @Override
    public void reportStartCharge(String message) {
        SecurityReportHelper.reportStartCharge(message);
    }

    @Override
    public void reportStopCharge(String message) {
        SecurityReportHelper.reportStopCharge(message);
    }

    @Override
    public String encode(String encodekey) {
        return SecurityReportHelper.encode(encodekey);
    }

    @Override
    public Callback getCallback() {
        return callback;
    }

    /**
     * This static nested class holds no reference to the outer instance. Because its methods call
     * the helper's static methods, every callback object reaches the same SDK state.
     */
    static class CallbackImpl implements Callback {

        @Override
        public void release() {
            SecurityReportHelper.release();
        }

        @Override
        public void reportEvent(String event) {
            SecurityReportHelper.reportEvent(event);
        }

        @Override
        public void reportTouchEvent(MotionEvent event) {
            SecurityReportHelper.reportTouchEvent(event);
        }
    }
}

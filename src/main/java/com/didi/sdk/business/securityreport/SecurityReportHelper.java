/*
 * Wraps the security SDK's static SecurityWrapper. init selects commercial or non-commercial mode
 * and registers a provider of user details. The remaining methods forward reports, touch events,
 * release and encode calls to the SDK. Each order or charge report method attaches one fixed event
 * name to the caller's message. Only init catches exceptions, and it logs and swallows them, while
 * the forwarding methods let any SDK exception reach their caller.
 */
package com.didi.sdk.business.securityreport;

import android.app.Application;
import android.view.MotionEvent;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.Logger;
import com.didi.security.wireless.adapter.SecurityWrapper;
import com.didi.security.wireless.adapter.UserInfoProvider;

public class SecurityReportHelper {
    /**
     * Prefix passed as the Logger tag when initialisation fails.
     */
    private static final String logTag = "SecurityReportHelper -> ";

    /**
     * Event names sent as the first argument of SecurityWrapper.report, one for each order or
     * charge action.
     */
    private static final String grabOrderJoinEvent = "event_grab_order_join";
    private static final String grabOrderEvent = "event_grab_order";
    private static final String refuseOrderEvent = "event_refuse_order";
    private static final String speedOrderEvent = "event_speed_order";
    private static final String startChargeEvent = "event_start_charge";
    private static final String stopChargeEvent = "event_stop_charge";

    public static void init(Application application, boolean isCommercialVersion) {
        try {
            //初始化安全SDK
            SecurityWrapper.init(application, isCommercialVersion ? SecurityWrapper.uMode.COM : SecurityWrapper.uMode.UNCOM);
            // Each getter reads AppInfo when it is called and caches nothing here, so the SDK sees
            // the current phone, uid and ticket.
            SecurityWrapper.setUserInfoProvider(application, new UserInfoProvider() {
                @Override
                public String getPhone() {
                    return AppInfo.getInstance().getPhone();
                }

                @Override
                public String getUid() {
                    return AppInfo.getInstance().getUid();
                }

                @Override
                public String getTicket() {
                    return AppInfo.getInstance().getTicket();
                }

                @Override
                public void onInit(int i) {
                    ; //skip.
                }
            });
        } catch (Exception e) {
            // Any Exception from the mode setup or the provider registration ends up here, so it
            // never propagates to the caller of init.
            Logger.getInstance().error(logTag, "Initialize security SDK error", e);
        }
    }

    public static void reportGrabOrderJoin(String message) {
        SecurityWrapper.report(grabOrderJoinEvent, message);
    }

    public static void reportGrabOrder(String message) {
        SecurityWrapper.report(grabOrderEvent, message);
    }

    public static void reportRefuseOrder(String message) {
        SecurityWrapper.report(refuseOrderEvent, message);
    }

    public static void reportSpeedOrder(String message) {
        SecurityWrapper.report(speedOrderEvent, message);
    }

    public static void reportStartCharge(String message) {
        SecurityWrapper.report(startChargeEvent, message);
    }

    public static void reportStopCharge(String message) {
        SecurityWrapper.report(stopChargeEvent, message);
    }

    public static void release() {
        SecurityWrapper.release();
    }

    /**
     * Unlike the report methods above, this passes the caller's string straight through without
     * adding an event name.
     */
    public static void reportEvent(String event) {
        SecurityWrapper.reportEvent(event);
    }

    public static void reportTouchEvent(MotionEvent event) {
        SecurityWrapper.reportTouchEvent(event);
    }

    /**
     * Returns exactly what SecurityWrapper.encode gives for the key, with no extra processing.
     */
    public static String encode(String encodekey) {
        return SecurityWrapper.encode(encodekey);
    }
}

/*
 * Single shared monitor that subscribes one PhoneStateListener to the telephony service for
 * call-state changes and passes each change to every registered CallStateListener. Across
 * callbacks it keeps the last state and whether ringing was seen, and sends that flag to onIdle.
 * register stores listeners and then subscribes; unregister unsubscribes and drops all listeners.
 * isInCall asks the telephony service directly and does not use the tracked state. Listeners live
 * in a HashSet, so duplicates are ignored and call order is unspecified.
 */
package com.didichuxing.tracklib.component.phone;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.didichuxing.tracklib.component.omega.OmegaHelper;
import com.didichuxing.tracklib.util.SecurityLog;
import com.peltelin.driver.util.SystemHookUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 来电监听
 *
 */
public class PhoneCallMonitor {

    private static final String TAG = "PhoneCallMonitor";

    private static final PhoneCallMonitor instance = new PhoneCallMonitor();

    private Set<CallStateListener> listeners = new HashSet<>();

    /**
     * Used only to decide, on off-hook, whether the phone was ringing just before.
     */
    private int callState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Set to true on ringing. On off-hook it becomes whether the previous tracked state was
     * ringing. Idle leaves it unchanged and passes it on. So ringing then off-hook gives true, and
     * ringing then idle, a missed call, also calls onIdle(true).
     */
    private boolean wasRinging = false;

    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            SecurityLog.debug(TAG, "onCallStateChanged: " + incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    callState = TelephonyManager.CALL_STATE_OFFHOOK;

                    // The log line sits inside the loop, so it is written once per listener.
                    for (CallStateListener callStateListener : listeners) {
                        Log.i(TAG, "the phone is idle");
                        callStateListener.onIdle(wasRinging);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    wasRinging = true;
                    callState = TelephonyManager.CALL_STATE_RINGING;

                    for (CallStateListener callStateListener : listeners) {
                        SecurityLog.info(TAG, "the phone is in the state of ringing");
                        callStateListener.onRinging(incomingNumber);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    wasRinging = callState == TelephonyManager.CALL_STATE_RINGING;
                    callState = TelephonyManager.CALL_STATE_OFFHOOK;

                    for (CallStateListener callStateListener : listeners) {
                        Log.i(TAG, "the phone is in the state of off-hook");
                        callStateListener.onOffHook(incomingNumber);
                    }
                    break;
            }
        }
    };

    /**
     * On API levels above R without READ_PHONE_STATE, it returns silently without storing
     * listeners or subscribing. Listeners are stored before subscribing. Any exception is reported
     * through OmegaHelper.trackException and swallowed, so the caller gets no failure signal.
     */
    public void register(Context context, CallStateListener... callStateListeners) {
        try {
            //Android R以上版本需要READ_PHONE_STATE权限
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            addListeners(callStateListeners);

            TelephonyManager telephonyManager = (TelephonyManager) SystemHookUtil.getSystemService(context, Context.TELEPHONY_SERVICE);
            // If the service is missing, the listeners stay stored but receive no callbacks.
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch(Exception e){
            OmegaHelper.trackException("registerForCall",  e);
        }
    }

    /**
     * LISTEN_NONE stops the callbacks. Because every listener is cleared, a later register must
     * pass them again.
     */
    public void unregister(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) SystemHookUtil.getSystemService(context, Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        listeners.clear();
    }

    private void addListeners(CallStateListener... callStateListeners) {
        // A null varargs array is ignored.
        if (callStateListeners != null) {
            listeners.addAll(Arrays.asList(callStateListeners));
        }
    }

    public void removeListener(CallStateListener callStateListener) {
        listeners.remove(callStateListener);
    }

    /**
     * Returns true while the phone is ringing or off-hook. On newer API levels without permission,
     * it returns false, the same as not being in a call.
     */
    public boolean isInCall(Context context) {
        //Android R以上版本需要READ_PHONE_STATE权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        TelephonyManager telephonyManager = (TelephonyManager) SystemHookUtil.getSystemService(context, Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    public static PhoneCallMonitor getInstance() {
        return instance;
    }
}

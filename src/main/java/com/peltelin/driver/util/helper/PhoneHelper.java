/*
 * Tracks whether the phone is in a call, records it in the shared static CallState.isInCall, and
 * stops all ColorResolver play tasks when a call starts. The lazy singleton builds one
 * PhoneReceiver, whose constructor already attaches a call-state listener through
 * TelephonyManager, so listening begins on the first getInstance call on any device.
 * registerPhoneReceiver adds the outgoing-call broadcast path only when the device model starts
 * with "MI", and unregisterPhoneReceiver removes it under the same check.
 */
package com.peltelin.driver.util.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.didi.sdk.business.api.ColorResolver;
import com.didi.sdk.business.api.Logger;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.app.CallState;
import com.peltelin.driver.config.DebugConfig;

public final class PhoneHelper {

    private static PhoneHelper instance;

    private final PhoneReceiver phoneReceiver;

    private PhoneHelper() {
        phoneReceiver = new PhoneReceiver();
    }

    /**
     * Synchronized so concurrent first calls cannot build two receivers, which would attach two
     * call-state listeners.
     */
    public static synchronized PhoneHelper getInstance() {
        if (instance == null) {
            instance = new PhoneHelper();
        }
        return instance;
    }

    public void registerPhoneReceiver() {
        if (Build.MODEL.toUpperCase().startsWith("MI")) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
            // Highest priority so this receiver is offered ordered phone broadcasts before
            // lower-priority receivers.
            intentFilter.setPriority(Integer.MAX_VALUE);
            AppAccess.getContext().registerReceiver(phoneReceiver, intentFilter);
        }
    }

    public void unregisterPhoneReceiver() {
        // unregister phone listener
        if (Build.MODEL.toUpperCase().startsWith("MI") && phoneReceiver != null) {
            // Android throws when unregistering a receiver that was never registered, for example
            // without a prior registerPhoneReceiver call; the exception is only logged.
            try {
                AppAccess.getContext().unregisterReceiver(phoneReceiver);
            } catch (Exception e) {
                Logger.getInstance().error("unregisterPhoneReceiver-exception");
            }
        }
    }

    public static class PhoneReceiver extends BroadcastReceiver {
        private PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                super.onCallStateChanged(state, phoneNumber);
                if(DebugConfig.getInstance().getDebugFlag() == 1){
                    Logger.getInstance().info("----------phonestate--------------" + state);
                }
                // Ringing and off-hook both count as in a call; any other state, such as idle,
                // clears the flag.
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        CallState.isInCall = true;
                        ColorResolver.getInstance().stopAllPlayTasks();
                        Logger.getInstance().info("Stop All PlayTask while calling. 2");
                        break;
                    default:
                        CallState.isInCall = false;

                }
            }
        };

        public PhoneReceiver() {
            TelephonyManager telManager = (TelephonyManager) AppAccess.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the outgoing-call action is acted on here; phone-state broadcasts matched by
            // the same filter are ignored because the listener already handles call states.
            if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                //拨打电话
                CallState.isInCall = true;
                ColorResolver.getInstance().stopAllPlayTasks();
                Logger.getInstance().info("Stop All PlayTask while calling. 1");
            }
        }
    }
}

package com.didi.sdk.business.core.broadorder.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.foundation.tools.ScreenWakeHelper;

/** The broadcast order's kinds the order filter report reads, and the receiver kept while an order is broadcast. */
public final class BroadOrderTypes {

    private BroadOrderTypes() {
    }

    /** What the order filter report reads of an order. */
    public interface BroadOrderInfo {
        String getOid();

        int getBroadcastType();

        int getHistoryNum();

        String getPushToken();
    }

    /** The receiver kept while an order is broadcast: the screen turned off wakes again. */
    public static final class ReceiverHolder {
        public static final BroadcastReceiver RECEIVER = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    ScreenWakeHelper.wakeUp();
                }
            }
        };

        private ReceiverHolder() {
        }
    }
}

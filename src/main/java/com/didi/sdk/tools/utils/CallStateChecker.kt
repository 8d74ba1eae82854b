package com.didi.sdk.tools.utils

import android.telephony.TelephonyManager

/** Reads the phone's call state. */
class CallStateChecker {

    object Checker {
        /** A call is ringing or under way: the state is not idle. */
        fun isCallEnabled(callState: Int): Boolean = callState != TelephonyManager.CALL_STATE_IDLE
    }
}

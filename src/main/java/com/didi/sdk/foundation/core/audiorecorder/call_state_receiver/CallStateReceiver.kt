/*
 * Reports whether the phone is in a call, read through SystemHookUtil's TelephonyManager.
 */
package com.didi.sdk.foundation.core.audiorecorder.call_state_receiver

import android.content.Context
import android.telephony.TelephonyManager
import com.didi.sdk.foundation.core.audiorecorder.AudioRecorder
import com.peltelin.driver.util.SystemHookUtil

class CallStateReceiver {

    companion object {

        private var sCurrCallState = TelephonyManager.CALL_STATE_IDLE

        /**
         * 是否通话中
         */
        fun isCalling(context: Context?): Boolean {
            val tm = context?.applicationContext?.let { SystemHookUtil.getSystemService(it, Context.TELEPHONY_SERVICE) } as? TelephonyManager
            // Stays sCurrCallState (idle) when context or service is null or reading callState
            // throws.
            var _currCallState = sCurrCallState
            tm?.run {
                try {
                    _currCallState = callState
                    AudioRecorder.getLogger().info("CallStateReceiver -> 通话状态：$_currCallState")
                } catch (t: Exception) {
                }
            }
            // Offhook or ringing counts as calling; idle gives false.
            return (_currCallState == TelephonyManager.CALL_STATE_OFFHOOK || _currCallState == TelephonyManager.CALL_STATE_RINGING)
        }
    }
}

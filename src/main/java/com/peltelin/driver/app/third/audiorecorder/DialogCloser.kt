/*
 * Wraps a DialogFragment so the recording SDK can close it.
 */
package com.peltelin.driver.app.third.audiorecorder

import androidx.fragment.app.DialogFragment
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

class DialogCloser(private val fragment: DialogFragment) : AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog {
    override fun dismiss() {
        // Still dismisses after the host has saved its state, where a plain dismiss would throw.
        fragment.dismissAllowingStateLoss()
    }
}

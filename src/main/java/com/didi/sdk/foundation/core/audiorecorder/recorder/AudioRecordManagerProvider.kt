/*
 * Returns whatever AudioRecordManager.getInstance() gives, each time this no-argument function
 * value is invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder

import com.didi.sdk.audiorecorder.AudioRecordManager

internal object AudioRecordManagerProvider : () -> AudioRecordManager{

    override fun invoke(): AudioRecordManager {
        return AudioRecordManager.getInstance()
    }
}

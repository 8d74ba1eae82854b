/*
 * Gives the recording SDK its runtime environment: the application context, the debug flag, the
 * topmost activity and the business managers.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityStack
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didichuxing.security.safecollector.DeviceInfo

class RecordServiceConfig(recordConfig: AudioRecorderInitHelper.BizAudioRecordConfig, private val application: Application) : AudioRecordServiceConfig {

    /**
     * Built once from the record config at construction, so every getBizManagers call returns this
     * same instance.
     */
    private val bizManagers = AudioRecorderInitHelper.BizAudioRecordBizManagers(recordConfig)

    override fun getAppContext(): Context {
        return application
    }

    override fun isDebuggable(): Boolean {
        // Read from device info on each call rather than cached.
        return DeviceInfo.isDebug(application)
    }

    override fun getTopActivity(): FragmentActivity? {
        return ActivityStack.getInstance().getTopActivity()
    }

    override fun getBizManagers(): AudioRecordServiceConfig.AudioRecordBizManagers {
        return bizManagers
    }
}

/*
 * When the record config loads, starts the business-side record manager and then initializes the
 * recording SDK with a service config built from that same config and the application.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.app.Application
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorderApi

class ConfigLoadCallback(private val application: Application) : AudioRecorderInitHelper.LoadRecordConfigCallback {
    override fun onSucceed(recordConfig: AudioRecorderInitHelper.BizAudioRecordConfig) {
        //第一步：业务层初始化
        RecordManager.start(recordConfig.bizConfig, recordConfig.userInfo)
        //第二步：初始化录音SDK相关配置
        AudioRecorderApi.getInstance().init(recordConfig, RecordServiceConfig(recordConfig, application))
    }
}

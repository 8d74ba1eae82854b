package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.business.api.Logger

/**
 * The serving recorder's start helper: its log line (the recorder's start itself is not in yet).
 */
object AudioRecorderInitHelper {

    @JvmStatic
    fun info(msg: String) {
        Logger.getInstance().info(msg)
    }
}

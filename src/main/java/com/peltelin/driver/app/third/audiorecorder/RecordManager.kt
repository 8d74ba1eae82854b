package com.peltelin.driver.app.third.audiorecorder

/**
 * The recorder's business layer: the business line and driver whose trips are recorded, set at the
 * recorder's start; the recorder service's sign-in manager answers with them.
 */
object RecordManager {

    @Volatile
    var businessLineId: Int = 0
        private set

    @Volatile
    var userId: String? = null
        private set

    @JvmStatic
    fun start(bizConfig: Int, userInfo: String?) {
        businessLineId = bizConfig
        userId = userInfo
        AudioRecorderInitHelper.info("RecordManager start: business line $bizConfig")
    }
}

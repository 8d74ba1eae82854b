/*
 * Source-retained annotation whose companion holds three integer show types: abnormal, normal
 * default and normal listen.
 */
package com.peltelin.driver.order_serving.voiceassistant.view

@Retention(AnnotationRetention.SOURCE)
annotation class VoiceAssistantShowType {
    companion object {
        const val SHOW_TYPE_ABNORMAL = 0

        const val SHOW_TYPE_NORMAL_DEFAULT = 1

        const val SHOW_TYPE_NORMAL_LISTEN = 2
    }
}

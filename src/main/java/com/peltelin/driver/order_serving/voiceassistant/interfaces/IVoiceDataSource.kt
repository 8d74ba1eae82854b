/*
 * Supplies audio as byte-array frames pulled one call at a time, and a fetch may return null.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IVoiceDataSource {

    fun fetchPcm16kVoiceFrame(): ByteArray?

    fun start()

    fun stop()

}

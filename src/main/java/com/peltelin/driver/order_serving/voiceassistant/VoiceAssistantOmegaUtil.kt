/*
 * Sends the card-shown tracking event for the voice assistant card; the order id is added only
 * when it is non-null, otherwise the map is empty.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.EventTracker
import kotlin.jvm.JvmStatic

class VoiceAssistantOmegaUtil {
    companion object {
        @JvmStatic
        fun voiceAssistantCardShow(orderId: String?) {
            val params = LinkedHashMap<String, Any>()
            if (orderId != null) {
                params["order_id"] = orderId
            }
            EventTracker.getInstance().trackEvent("hh_voice_assistant_card_sw", params)
        }
    }
}

package com.peltelin.driver.order_serving.voiceassistant.model

import com.google.gson.annotations.SerializedName

/** The voice assistant push (991001): the intention to ask the assistant about, its scene and session. */
class VoiceAssistantMsg {
    @SerializedName("intention")
    var intention: String? = null

    @SerializedName("intention_scene")
    var intentionScene: Int? = null

    @SerializedName("scene_id")
    var sceneId: Int? = null

    @SerializedName("process_id")
    var processId: String? = null
}

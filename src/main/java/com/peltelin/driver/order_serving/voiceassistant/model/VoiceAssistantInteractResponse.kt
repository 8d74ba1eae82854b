package com.peltelin.driver.order_serving.voiceassistant.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The assistant's answer to an intention: the scene it answers for, what to speak (and whether to
 * listen for the driver's reply after it) and what the card shows.
 */
class VoiceAssistantInteractResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Skill? = null

    class Skill {
        @SerializedName("scene_info")
        var sceneInfo: SceneInfo? = null

        @SerializedName("speech_module")
        var speechModule: SpeechModule? = null

        @SerializedName("assist_module")
        var assistModule: AssistModule? = null
    }

    class SceneInfo {
        @SerializedName("scene_id")
        var sceneId: Int = 0

        @SerializedName("process_id")
        var processId: String? = null
    }

    class SpeechModule {
        @SerializedName("tts_text")
        var ttsText: String? = null

        @SerializedName("tts_url")
        var ttsUrl: String? = null

        @SerializedName("priority")
        var priority: Int? = null

        @SerializedName("recognition")
        var recognition: Recognition? = null
    }

    class Recognition {
        /** 1: listen for the driver's reply after the speech. */
        @SerializedName("recognize_switch")
        var recognizeSwitch: Int = 0

        /** How long to listen, in seconds. */
        @SerializedName("recognize_time")
        var recognizeTime: Int = 0

        @SerializedName("robot_id")
        var robotId: Int? = null

        @SerializedName("recognition_list")
        var recognitionList: List<String?>? = null
    }

    class AssistModule {
        @SerializedName("text")
        var text: String? = null

        /** How long the card stays, in seconds (0: until hidden). */
        @SerializedName("type")
        var type: Int = 0
    }
}

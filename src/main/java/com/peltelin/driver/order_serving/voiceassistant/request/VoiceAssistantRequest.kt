package com.peltelin.driver.order_serving.voiceassistant.request

import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.voiceassistant.model.VoiceAssistantInteractResponse

/** Asks the assistant server what to say and show for an intention of the driver's order; answers the request's handle. */
class VoiceAssistantRequest {

    fun request(intention: String?, intentionScene: Int?, sceneId: Int?, processId: String?, orderId: String?,
                callback: NetRequestCallback<VoiceAssistantInteractResponse>): Any? =
        NetManager.getInstance().send(NetRequest.Builder()
            .setPath(PATH)
            .withAuth(true)
            .addParam("intention", intention ?: "")
            .addParam("intention_scene", (intentionScene ?: 0).toString())
            .addParam("scene_id", (sceneId ?: 0).toString())
            .addParam("process_id", processId ?: "")
            .addParam("oid", orderId ?: "")
            .build(), callback)

    companion object {
        const val PATH = "dVoiceAssistantInteract/index"
    }
}

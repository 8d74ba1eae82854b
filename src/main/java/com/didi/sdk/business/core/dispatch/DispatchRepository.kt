package com.didi.sdk.business.core.dispatch

import com.didi.sdk.business.core.dispatch.model.DispatchArrivedResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest

/**
 * The dispatch task requests on the app's host: accept a task, end it, its details, the arrival at
 * its point. An answer with errno 0 is a success; any other, or no answer, a failure.
 */
object DispatchRepository {

    interface Callback {
        fun onSuccess(data: Any?)

        fun onFail(response: Any?)
    }

    fun acceptDispatch(dispatchId: String, callback: Callback?) {
        send(request("dDispatchAccept/index").addParam("dispatch_id", dispatchId), callback)
    }

    fun endDispatch(dispatchId: String, eventType: Int, callback: Callback?) {
        send(request("dDispatchEnd/index").addParam("dispatch_id", dispatchId).addParam("event_type", eventType), callback)
    }

    fun requestDispatchDetail(dispatchId: String, scene: Int?, action: Int?, callback: Callback?) {
        val builder = request("dDispatchDetail/index").addParam("dispatch_id", dispatchId)
        scene?.let { builder.addParam("scene", it) }
        action?.let { builder.addParam("action", it) }
        NetManager.getInstance().send(builder.build(), object : NetCallback<DispatchDetailResponse> {
            override fun onReceiveResponse(id: String?, response: DispatchDetailResponse?) = answer(response, callback)

            override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                callback?.onFail(error)
            }
        })
    }

    fun fetchDispatchDetail(dispatchId: String?, scene: Int?, action: Int?, callback: Callback?) {
        if (dispatchId.isNullOrEmpty()) {
            callback?.onFail(null)
            return
        }
        requestDispatchDetail(dispatchId, scene, action, callback)
    }

    fun requestArrived(dispatchId: String, callback: Callback?) {
        NetManager.getInstance().send(request("dDispatchArrived/index").addParam("dispatch_id", dispatchId).build(),
            object : NetCallback<DispatchArrivedResponse> {
                override fun onReceiveResponse(id: String?, response: DispatchArrivedResponse?) = answer(response, callback)

                override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                    callback?.onFail(error)
                }
            })
    }

    private fun request(path: String): NetRequest.Builder = NetRequest.Builder().setPath(path).setPost(true).withAuth(true)

    private fun send(builder: NetRequest.Builder, callback: Callback?) {
        NetManager.getInstance().send(builder.build(), object : NetCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String?, response: BaseNetResponse?) = answer(response, callback)

            override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                callback?.onFail(error)
            }
        })
    }

    private fun answer(response: BaseNetResponse?, callback: Callback?) {
        if (response != null && response.errno == 0) {
            callback?.onSuccess(response)
        } else {
            callback?.onFail(response)
        }
    }
}

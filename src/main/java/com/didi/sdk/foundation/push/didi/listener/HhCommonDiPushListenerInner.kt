/*
 * Routes common hh-push messages to listeners by their target type. onReceive reads recommend_type
 * and the recommend_msg object from the JSON. dispatch then hands the object's text to each
 * registered listener whose getTargetMsgType matches. Listeners are added either by dynamic
 * addListener calls or by a service-loader lookup that init submits to
 * Schedulers.submitSequencely. Every registration method locks this instance, the same lock
 * dispatch takes to copy the set.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.spi.ServiceLoader
import org.json.JSONObject

class HhCommonDiPushListenerInner : HhAbsNormalDiPushListener() {

    companion object {
        private const val TAG = "HhCommonDiPushListenerInner"
    }

    /**
     * Being a set, a listener added twice is stored once and called once per matching message.
     */
    private val _listeners = mutableSetOf<CommonDiPushListener>()

    override fun getHhPushDataType() = PushMessageType.kPushMessageTypeCommonMsgReq.value

    override fun onReceive(data: JSONObject?) {
        if (data != null) {
            // optInt yields 0 when recommend_type is missing or not a number, so such a message
            // still reaches listeners targeting 0 if recommend_msg is an object.
            val msgType = data.optInt("recommend_type")
            val msgContentJson = data.optJSONObject("recommend_msg")
            if (msgContentJson != null){
                this.dispatch(msgType, msgContentJson.toString())
            } else {
                PushLogger.warn(TAG, "illegal common hh-push msg.(empty recommend_msg, which's recommend_type is $msgType)")
            }
        } else {
            PushLogger.warn(TAG, "illegal common hh-push msg.(empty recommend_type)")
        }
    }

    private fun dispatch(msgType: Int, msgContent: String) {
        // Matching listeners are copied under the lock and called outside it, so a listener may
        // add or remove listeners from onReceived without altering the collection being iterated.
        val targetListeners = synchronized(this) { _listeners.filter { it.getTargetMsgType() == msgType }.toList() }
        if (targetListeners.isNotEmpty()) {
            PushLogger.info(TAG, "common push msg: $msgType $msgContent")
            targetListeners.forEach { listener ->
                listener.onReceived(msgContent)
            }
        } else {
            PushLogger.warn(TAG, "No listener was found for common msg: $msgType")
        }
    }

    @Synchronized
    fun addListener(listener: CommonDiPushListener) {
        Logger.getInstance().info(TAG, "添加HhCommonDiPush监听（动态注册）：${listener.javaClass.name}")
        _listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: CommonDiPushListener) {
        Logger.getInstance().info(TAG, "移除HhCommonDiPush监听（动态注册）：${listener.javaClass.name}")
        _listeners.remove(listener)
    }

    @Synchronized
    fun addListeners(listeners:Iterable<CommonDiPushListener>){
        // Each element goes through addListener, so each one is logged as a dynamic registration.
        listeners.forEach(::addListener)
    }

    @Synchronized
    private fun addInternalListeners(listeners: Iterable<CommonDiPushListener>){
        listeners.forEach(::addInternalListener)
    }

    /**
     * Differs from addListener only in its log text, which marks the listener as statically
     * registered.
     */
    @Synchronized
    private fun addInternalListener(listener: CommonDiPushListener){
        Logger.getInstance().info(TAG, "添加HhCommonDiPush监听（静态注册）：${listener.javaClass.name}")
        _listeners.add(listener)
    }

    init {
        // Registers the listeners provided through the service loader
        Schedulers.submitSequencely {
            val listeners = ServiceLoader.load(CommonDiPushListener::class.java)
            addInternalListeners(listeners)
        }
    }
}

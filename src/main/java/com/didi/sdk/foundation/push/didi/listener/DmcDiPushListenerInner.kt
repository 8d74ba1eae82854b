/*
 * Routes decoded UnifyReq push payloads to DmcDiPushListener instances, indexed by message id.
 * Listeners arrive two ways: through ServiceLoader discovery, which is queued from init, and
 * through the addListener and removeListener calls. Both paths file a listener under every id its
 * getTargetMsgTypes returns. The map is guarded by the instance lock. onReceived copies the
 * matching set while holding that lock and dispatches after releasing it, so callbacks may add or
 * remove listeners safely.
 */
package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.message.DmcMessage
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.protobuf.UnifyReq
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.spi.ServiceLoader
import com.squareup.wire.Wire

/**
 * DMC消息体的分发类
 */
internal class DmcDiPushListenerInner : AbsNormalDiPushListener<UnifyReq>() {

    companion object {
        private const val TAG = "DmcDiPushListenerInner"
    }

    /**
     * Each id maps to a set, so adding a listener equal to one already filed under that id changes
     * nothing.
     */
    private val _listeners = ArrayMap<Int /* msgId */, MutableSet<DmcDiPushListener<*>>>()

    override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq

    override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeUnifyReq

    override fun getPayloadMsgTypeClazz() = UnifyReq::class.java

    override fun onReceived(wire: Wire, msg: UnifyReq) {
        val targets = synchronized(this) { _listeners[msg.id]?.toList() }
        targets?.let {
            for (l in it) {
                performDispatchDmcMsg(l, msg)
            }
        } ?: PushLogger.w(TAG, "No listener was found for dmc msg: ${msg.id}")
    }

    private fun <T> performDispatchDmcMsg(listener: DmcDiPushListener<T>, msg: UnifyReq) {
        // A failure while building DmcMessage or inside the callback is caught and logged, so
        // later listeners in the list still receive the message.
        try {
            listener.onReceived(DmcMessage(msg, listener))
        } catch (e: Exception) {
            PushLogger.w(TAG, "Failed to parse dmc msg body. ${e.localizedMessage}")
        }
    }

    @Synchronized
    fun addListener(listener: DmcDiPushListener<*>) {
        Logger.instance().i(TAG, "添加DmcDiPush监听（动态注册）：${listener.javaClass.name}")
        // A null getTargetMsgTypes registers nothing.
        listener.getTargetMsgTypes()?.forEach {
            _listeners.getOrPut(it) { mutableSetOf() }.add(listener)
        }
    }

    @Synchronized
    fun addListeners(handlers: Iterable<DmcDiPushListener<*>>) {
        handlers.forEach {
            addListener(it)
        }
    }

    @Synchronized
    fun removeListener(listener: DmcDiPushListener<*>) {
        Logger.instance().i(TAG, "移除DmcDiPush监听（动态注册）：${listener.javaClass.name}")
        listener.getTargetMsgTypes()?.forEach {
            // Emptied sets stay in the map, so a later message with that id dispatches to nobody
            // and logs no warning.
            _listeners[it]?.remove(listener)
        }
    }

    init {
        // Discovery is queued instead of run in the constructor, so messages handled before it
        // runs can miss statically registered listeners.
        Schedulers.submitSequencely {
            addInternalListeners(ServiceLoader.load(DmcDiPushListener::class.java))
        }
    }

    @Synchronized
    private fun addInternalListeners(handlers: Iterable<DmcDiPushListener<*>>) {
        handlers.forEach(::addInternalListener)
    }

    @Synchronized
    private fun addInternalListener(listener: DmcDiPushListener<*>) {
        Logger.instance().i(TAG, "添加DmcDiPush监听（静态注册）：${listener.javaClass.name}")
        listener.getTargetMsgTypes()?.forEach {
            _listeners.getOrPut(it) { mutableSetOf() }.add(listener)
        }
    }

}

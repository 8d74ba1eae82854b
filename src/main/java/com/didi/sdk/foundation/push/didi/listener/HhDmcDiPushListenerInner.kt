/*
 * Keeps a map from target message type to listener sets, filled once from ServiceLoader and
 * changed at runtime through addListener and removeListener, all under the instance lock. Incoming
 * JSON for the unify-request push type is wrapped in a DmcMessage for each registered listener. A
 * listener throwing an Exception is logged and does not stop the rest.
 */
package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.message.DmcMessage
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.spi.ServiceLoader
import org.json.JSONObject

/**
 * Dispatches unified DMC push messages to the listeners registered for their target message types.
 */
internal class HhDmcDiPushListenerInner : HhAbsNormalDiPushListener() {
    companion object {
        private const val TAG = "HhDmcDiPushListenerInner"
    }

    /**
     * Each type maps to a set, so adding one listener twice for the same type stores it once.
     */
    private val listeners = ArrayMap<Int, MutableSet<DmcDiPushListener<*>>>()

    init {
        // Static registration is handed to Schedulers rather than run in the constructor; it takes
        // the same lock as dynamic registration.
        Schedulers.submitSequencely {
            addInternalListeners(ServiceLoader.load(DmcDiPushListener::class.java))
        }
    }

    override fun getHhPushDataType() = PushMessageType.kPushMessageTypeUnifyReq.value

    override fun onReceive(data: JSONObject?) {
        when (data) {
            null -> return
            else -> {
                // A listener registered for several target types sits in several sets, so it
                // receives the same message once per type; onReceive never filters by type and
                // dispatches from a copy of the listeners taken under the lock.
                val snapshot = synchronized(this) { listeners.values.flatMap { it.toList() } }
                snapshot.forEach { listener -> performDispatchDmcMsg(listener, data) }
            }
        }
    }

    /**
     * T ties each DmcMessage to its listener's type; only Exception is caught, so an Error ends
     * the loop over the remaining listeners.
     */
    private fun <T> performDispatchDmcMsg(listener: DmcDiPushListener<T>, data: JSONObject) {
        try {
            listener.onReceived(DmcMessage(data, listener))
        } catch (e: Exception) {
            PushLogger.error(TAG, "Failed to parse dmc msg body. ${e.localizedMessage}")
        }
    }

    @Synchronized
    fun addListener(listener: DmcDiPushListener<*>) {
        Logger.getInstance().info(TAG, "添加HhDmcDiPush监听（动态注册）：${listener.javaClass.name}")
        listener.getTargetMsgTypes().forEach {
            listeners.getOrPut(it) { mutableSetOf<DmcDiPushListener<*>>() }
                .add(listener)
        }
    }

    @Synchronized
    fun addListeners(handlers: Iterable<DmcDiPushListener<*>>) {
        // The lock is reentrant, so each nested addListener call succeeds, and a dispatch snapshot
        // sees either none or all of the batch.
        handlers.forEach { addListener(it) }
    }

    @Synchronized
    fun removeListener(listener: DmcDiPushListener<*>) {
        Logger.getInstance().info(TAG, "移除HhDmcDiPush监听（动态注册）：${listener.javaClass.name}")
        // Removal uses the types the listener reports now and leaves emptied sets in the map,
        // which add nothing to a dispatch.
        listener.getTargetMsgTypes().forEach {
            listeners[it]?.remove(listener)
        }
    }

    @Synchronized
    private fun addInternalListener(listener: DmcDiPushListener<*>) {
        Logger.getInstance().info(TAG, "添加HhDmcDiPush监听（静态注册）：${listener.javaClass.name}")
        listener.getTargetMsgTypes().forEach {
            listeners.getOrPut(it) { mutableSetOf<DmcDiPushListener<*>>() }
                .add(listener)
        }
    }

    @Synchronized
    private fun addInternalListeners(listeners: Iterable<DmcDiPushListener<*>>) {
        listeners.forEach { addInternalListener(it) }
    }
}

/*
 * Receives common push messages carrying a CommonMsgReq payload and forwards each message's
 * content string to every registered listener whose target type matches the message's
 * recommond_type. Listeners come from two routes: those found by ServiceLoader, added in a
 * main-thread task started at construction, and those added or removed at runtime through the
 * public methods. Every change to the listener set is synchronized on this instance. Dispatch
 * copies the matching listeners under that same lock and then calls them outside it.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.spi.ServiceLoader
import com.squareup.wire.Wire

/**
 * 通用长链消息接收器
 *
 */
internal class CommonDiPushListenerInner : AbsNormalDiPushListener<CommonMsgReq>() {

    /**
     * A set, so registering the same listener twice keeps a single entry; it is read and written
     * only while holding this instance's monitor.
     */
    private val _listeners = mutableSetOf<CommonDiPushListener>()

    init {
        // Listeners found by ServiceLoader are added inside the main-thread task, so until that
        // task runs only dynamically added listeners can receive messages.
        Schedulers.executeOnMainThread {
            ServiceLoader.load(CommonDiPushListener::class.java).run {
                addInternalListeners(this)
            }
        }
    }

    override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq

    override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeCommonMsgReq

    override fun onReceived(wire: Wire, msg: CommonMsgReq) {
        // A missing recommond_type falls back to DEFAULT_RECOMMOND_TYPE, and a missing
        // recommond_msg becomes an empty string, so the message is dropped only when the resolved
        // type is null.
        val msgType = Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE)
        if (msgType != null) {
            dispatch(msgType, Wire.get(msg.recommond_msg, ""))
        }
    }

    private fun dispatch(msgType: Int, msgContent: String) {
        // Matching listeners are copied under the lock and then called outside it, so a listener
        // may add or remove listeners during its callback without disturbing this loop; e.g. with
        // targets 3, 3 and 5 and msgType 3, two listeners get the content.
        val useFulListenerList = synchronized(this) { _listeners.filter { it.getTargetMsgType() == msgType } }
        if (useFulListenerList.isNotEmpty()) {
            PushLogger.i(TAG, "common push msg: $msgType $msgContent")
            for (listener in useFulListenerList) {
                listener.onReceived(msgContent)
            }
        } else {
            PushLogger.w(TAG, "No listener was found for common msg: $msgType")
        }
    }

    /**
     * 动态添加监听
     */
    @Synchronized
    fun addListener(listener: CommonDiPushListener) {
        Logger.getInstance().i(TAG, "添加CommonDiPush监听（动态注册）：${listener.javaClass.name}")
        _listeners.add(listener)
    }

    /**
     * 动态移除监听
     */
    @Synchronized
    fun removeListener(listener: CommonDiPushListener) {
        Logger.getInstance().i(TAG, "移除CommonDiPush监听（动态注册）：${listener.javaClass.name}")
        _listeners.remove(listener)
    }

    /**
     * The monitor is reentrant, so each nested addListener call takes the same lock again, and a
     * dispatch never sees a half-added batch.
     */
    @Synchronized
    fun addListeners(listeners: Iterable<CommonDiPushListener>) {
        listeners.forEach {
            addListener(it)
        }
    }

    @Synchronized
    private fun addInternalListeners(listeners: Iterable<CommonDiPushListener>) {
        listeners.forEach {
            addInternalListener(it)
        }
    }

    @Synchronized
    private fun addInternalListener(listener: CommonDiPushListener) {
        Logger.getInstance().i(TAG, "添加CommonDiPush监听（静态注册）：${listener.javaClass.name}")
        _listeners.add(listener)
    }

    override fun getPayloadMsgTypeClazz() = CommonMsgReq::class.java

    companion object {
        private const val TAG = "CommonPushMsgReceiver"
    }
}

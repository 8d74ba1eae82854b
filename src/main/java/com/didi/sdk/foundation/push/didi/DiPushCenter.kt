/*
 * A process-wide push hub that routes incoming push listeners into DPushManager, starts and stops
 * the push connection, and sends outgoing protobuf messages through PushController. init must run
 * first: it builds the connection-state listener and then registers the four built-in dispatcher
 * listeners plus every listener FrameworkLoader finds. release undoes that registration and stops
 * the connection. An optional PushHandler may swap each incoming listener for another one, and
 * resolvedListeners remembers that swap so removal unregisters the same object. Sends stamp the
 * reported city into BinaryMsg payloads when one is known, and each send returns the 8-byte
 * message id as a BigInteger.
 */
package com.didi.sdk.foundation.push.didi

import android.content.BroadcastReceiver
import android.content.Context
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.OnStartPushListener
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.DPushManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.contrl.PushController
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.didichuxing.foundation.spi.FrameworkLoader
import com.didichuxing.foundation.spi.annotation.FrameworkHandler
import com.squareup.wire.Message
import com.squareup.wire.Wire
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic

object DiPushCenter : DriverInfoServiceProvider.LoginStateChangedListener {

    private const val TAG = "PushCenter -> "

    /**
     * Built on first access; registerAllListeners and the register/unregister helpers all read the
     * same instance, so the object added to DPushManager in init is the one removed in release.
     */
    private val commonPushListenerLazy: Lazy<CommonDiPushListenerInner> =
            lazy { CommonDiPushListenerInner() }
    private val commonPushListener get() = commonPushListenerLazy.value

    private val commonPushListenerHhLazy: Lazy<HhCommonDiPushListenerInner> =
            lazy { HhCommonDiPushListenerInner() }
    private val commonPushListenerHh get() = commonPushListenerHhLazy.value

    private val dmcPushListenerLazy: Lazy<DmcDiPushListenerInner> = lazy { DmcDiPushListenerInner() }
    private val dmcPushListener: DmcDiPushListenerInner get() = dmcPushListenerLazy.value

    private val dmcPushListenerHhLazy: Lazy<HhDmcDiPushListenerInner> = lazy { HhDmcDiPushListenerInner() }

    private val dmcPushListenerHh get() = dmcPushListenerHhLazy.value

    /**
     * Null until init runs; registerConnectStateListener and unregisterConnectStateListener ignore
     * null, so calling release before init skips the connection listener.
     */
    private var connectionListener: PushConnStateListener? = null

    /**
     * A set, so adding the same listener twice notifies it once. Iteration works on a snapshot, so
     * a listener may unregister itself during onStartPush.
     */
    private val onStartPushListeners = CopyOnWriteArraySet<OnStartPushListener>()

    /**
     * Looked up once when the object is first touched; when it is null, every listener is
     * registered with DPushManager as given.
     */
    private val pushHandler: PushHandler? = FrameworkLoader(PushHandler::class.java, null).get()

    /**
     * Listener registered with DPushManager for each original listener that went through pushHandler.
     */
    private val resolvedListeners = ConcurrentHashMap<AbsPushRcvDataListener, AbsPushRcvDataListener>()

    fun init(context: Context) {
        // The object lives as long as the process, so only the application context is kept, not
        // the caller's context.
        connectionListener =
                PushConnStateListener(context.applicationContext)
        PushLogger.onCreate(this)
        PushLog.setLevel(if (PushLogger.isDebug) 3 else 8)
        // Must follow the assignment above, because registerAllListeners hands connectionListener
        // to PushController.
        registerAllListeners()
    }

    fun release() {
        PushLogger.onDestroy(this)
        // Listeners are detached before the connection is stopped, so they receive no callbacks
        // from the shutdown.
        unregisterAllListeners()
        stop()
    }

    /*
     * 开始Push业务，必须在 登录 之后才可以调用
     */
    fun start() {
        start(false)
    }

    fun start(isOffline: Boolean) {
        // Without a login the call is a no-op, which is why onLoginStateChanged calls start again
        // after login.
        if (!PushLogger.isLogin) {
            PushLogger.dI(TAG, " startPush cancelled. (logout)")
            return
        }
        val isConnected = isConnected()
        PushLogger.dI(TAG, " startPush. connected = $isConnected")
        // Starting happens only when PushController reports no connection, so repeated calls while
        // connected do nothing.
        if (!isConnected) {
            try {
                PushConnService.startPush(isOffline)
            } catch (e: Throwable) {
                // If the requested start throws, the call is retried once in online mode; a second
                // failure is swallowed.
                runCatching { PushConnService.startPush(false) }
            }
        }
    }

    /*
     * 停止Push业务，任何时候都可以调用，推荐在 登出 的时候进行调用
     */
    fun stop() {
        PushConnService.stopPush()
    }

    fun registerPushListener(listener: AbsPushRcvDataListener?) {
        if (null != listener) {
            Logger.get().dI(TAG, "添加DiPush监听（动态注册）：${listener.javaClass.name}")
        }
        registerInternalPushListener(listener)
    }

    fun unregisterPushListener(listener: AbsPushRcvDataListener?) {
        if (null != listener) {
            Logger.get().dI(TAG, "移除DiPush监听（动态注册）：${listener.javaClass.name}")
        }
        removeInternalPushListener(listener)
    }

    private fun registerInternalPushListener(listener: AbsPushRcvDataListener?) {
        listener?.run {
            // 有PushHandler时注册其处理后的监听
            val target = pushHandler?.let { handler ->
                resolvedListeners.getOrPut(this) { handler.resolve(this) }
            } ?: this
            DPushManager.get().addPushListener(target)
        }
    }

    private fun removeInternalPushListener(listener: AbsPushRcvDataListener?) {
        listener?.run {
            // The mapping is dropped first so a later register resolves afresh; with no wrapper
            // the original itself is removed from DPushManager.
            val resolved = resolvedListeners.remove(this)
            DPushManager.get().removePushListener(resolved ?: this)
            if (resolved != null) {
                // The handler is told only about listeners it actually resolved, and it gets the
                // original, not the wrapper.
                pushHandler?.remove(this)
            }
        }
    }

    fun registerCommonPushListener(listener: CommonDiPushListener?) {
        listener?.run {
            // Each caller listener goes into both the plain and the Hh dispatcher, so it receives
            // messages that reach either of them.
            commonPushListener.addListener(this)
            commonPushListenerHh.addListener(this)
        }
    }

    fun unregisterCommonPushListener(listener: CommonDiPushListener?) {
        listener?.run {
            commonPushListener.removeListener(this)
            commonPushListenerHh.removeListener(this)
        }
    }

    fun registerDmcPushListener(listener: DmcDiPushListener<*>?) {
        listener?.run {
            dmcPushListener.addListener(this)
            dmcPushListenerHh.addListener(this)
        }
    }

    fun unregisterDmcPushListener(listener: DmcDiPushListener<*>?) {
        listener?.run {
            dmcPushListener.removeListener(this)
            dmcPushListenerHh.removeListener(this)
        }
    }


    /**链接服务成功执行通知
     *同一个Listener只在第一次添加的时候执行通知
     */
    fun registerOnStartPushListener(listener: OnStartPushListener?): Any =
        listener?.let {
            // The result is true only when the listener was newly added, false for a duplicate,
            // and Unit for null, which is why the return type is Any.
            onStartPushListeners.add(it)
        } ?: Unit

    fun unregisterOnStartPushListener(listener: OnStartPushListener?): Any =
        listener?.let {
            onStartPushListeners.remove(it)
        } ?: Unit

    fun notifyOnStartDiPush(isOffline: Boolean) {
        for (listener in onStartPushListeners) {
            // Runs synchronously on the caller's thread, in insertion order.
            listener.onStartPush(isOffline)
        }
    }

    /**
     * 注册所有监听器
     */
    private fun registerAllListeners() {
        // The four dispatchers are registered first, then the listeners loaded by FrameworkLoader,
        // then the connection listener, then the start listeners.
        registerInternalPushListener(commonPushListener)
        registerInternalPushListener(commonPushListenerHh)
        registerInternalPushListener(dmcPushListener)
        registerInternalPushListener(dmcPushListenerHh)
        // 收实现DiPushListener接口的全部推送
        FrameworkLoader.load(DiPushListener::class.java).forEach {
            // Loaded DiPushListener implementations that do not extend AbsPushRcvDataListener are
            // skipped.
            if (it is AbsPushRcvDataListener) {
                Logger.get().dI(TAG, "添加DiPush监听（静态注册）：${it.javaClass.name}")
                registerInternalPushListener(it)
            }
        }

        // 收实现AbsPushRcvDataListener类的全部推送
        FrameworkLoader.load(AbsPushRcvDataListener::class.java).forEach {
            registerInternalPushListener(it)
        }

        // 连接状态回调
        registerConnectStateListener(connectionListener)

        // 链接成功回调
        FrameworkLoader.load(OnStartPushListener::class.java).forEach {
            registerOnStartPushListener(it)
        }
    }

    /**
     * 移除所有监听器
     */
    private fun unregisterAllListeners() {
        removeInternalPushListener(commonPushListener)
        removeInternalPushListener(commonPushListenerHh)
        removeInternalPushListener(dmcPushListener)
        removeInternalPushListener(dmcPushListenerHh)
        // Removal finds a loaded listener only if load yields an instance equal to the one
        // registered in init, since both resolvedListeners and DPushManager look it up by that
        // key.
        FrameworkLoader.load(DiPushListener::class.java).forEach {
            if (it is AbsPushRcvDataListener) {
                Logger.get().dI(TAG, "移除DiPush监听（静态注册）：${it.javaClass.name}")
                removeInternalPushListener(it)
            }
        }
        FrameworkLoader.load(AbsPushRcvDataListener::class.java).forEach {
            removeInternalPushListener(it)
        }


        // 连接状态回调
        unregisterConnectStateListener(connectionListener)

        // 链接成功回调
        FrameworkLoader.load(OnStartPushListener::class.java).forEach {
            unregisterOnStartPushListener(it)
        }
    }

    /**
     * 检查是否连接
     *
     * @return true：链接 false：没有链接
     */
    fun isConnected(): Boolean {
        return PushController.get().isConnected()
    }

    // 展示“已连接”
    fun showPushConnectedNotification() {
        PushConnService.showConnectedNotification()
    }

    fun showPushConnectingNotification() {
        PushConnService.showConnectingNotification()
    }

    fun clearAllPushNotification() {
        PushConnService.clearAllNotification()
    }

    fun registerPushOnlineReceiver(receiver: BroadcastReceiver?): Unit? =
        receiver?.let {
            // Registers for a local broadcast action; when the receiver is null nothing happens
            // and the result is null.
            BroadcastUtil.registerLocal(it, "action_link_state_online")
        }

    fun registerPushOfflineReceiver(receiver: BroadcastReceiver?): Unit? =
        receiver?.let {
            BroadcastUtil.registerLocal(it, "action_link_state_offline")
        }

    @JvmStatic
    fun sendMessage(type: MsgType, msg: Message): BigInteger {
        return sendMessage(type.value, msg)
    }

    @JvmStatic
    fun sendMessage(type: Int, msg: Message): BigInteger {
        if (msg is BinaryMsg) {
            // The cast selects the BinaryMsg overload, so BinaryMsg instances always go through
            // city stamping.
            return sendMessage(type, msg as BinaryMsg)
        }
        // PushController fills this 8-byte buffer with the id of the sent message.
        val msgId = ByteArray(8)
        PushController.get().sendMessage(type, msg.toByteArray(), msgId)
        // Signum 1 reads the converted bytes as an unsigned magnitude, so a leading byte of 0xFF
        // yields a large positive id instead of a negative one.
        return BigInteger(1, PushLogger.convertMsgId(msgId))
    }

    @JvmStatic
    fun sendMessage(type: Int, msg: BinaryMsg): BigInteger {
        val msgId = ByteArray(8)
        // Stamping happens only when the message carries no city (null or the default) and a city
        // is known. For example, a reported city of 5 sets city_id 5L and location_cityid "5".
        // Otherwise the message is sent unchanged.
        if (msg.city_id == null || BinaryMsg.DEFAULT_CITY_ID == msg.city_id) {
            val reportedCityId: Int =
                    PushLogger.getCityId()
            if (reportedCityId >= 0) {
                // Builder(msg) starts from the existing message, so fields other than the three
                // set here keep their values.
                val newMsg: BinaryMsg =
                        BinaryMsg.Builder(msg).city_id(reportedCityId.toLong())
                                .location_country(PushLogger.getLocationCountry())
                                .location_cityid(reportedCityId.toString()).build()
                PushController.get().sendMessage(type, newMsg.toByteArray(), msgId)
                return BigInteger(1, PushLogger.convertMsgId(msgId))
            }
        }
        PushController.get().sendMessage(type, msg.toByteArray(), msgId)
        return BigInteger(1, PushLogger.convertMsgId(msgId))
    }

    @JvmStatic
    fun sendMessage(msgType: Int, bytes: ByteArray?): BigInteger? {
        // Raw bytes are rewritten only when a city is known (id of 0 or more) and they parse as a
        // BinaryMsg. A parse failure is swallowed, and the original bytes are sent.
        val reportedCityId: Int = PushLogger.getCityId()
        // 添加 city_id、location_country 和 location_cityid
        var bytes = bytes
        if (reportedCityId >= 0) {
            var msg: BinaryMsg? = null
            try {
                msg = Wire().parseFrom(bytes, BinaryMsg::class.java)
            } catch (e: Exception) {
            }
            if (msg != null) {
                // Unlike the BinaryMsg overload, this builder starts empty, so only type and
                // payload carry over from the parsed message besides the three stamped fields.
                val newMsg: BinaryMsg = BinaryMsg.Builder()
                        .type(msg.type)
                        .payload(msg.payload)
                        .city_id(reportedCityId.toLong())
                        .location_country(PushLogger.getLocationCountry())
                        .location_cityid(reportedCityId.toString())
                        .build()
                bytes = newMsg.toByteArray()
            }
        }
        val msgId = ByteArray(8)
        PushController.get().sendMessage(msgType, bytes, msgId)
        return BigInteger(1, PushLogger.convertMsgId(msgId))
    }

    /**
     * Login starts the connection; logout stops it and clears the connection notifications.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        if (isLogin) {
            start()
        } else {
            stop()
            clearAllPushNotification()
        }
    }

    fun registerConnectStateListener(listener: IConnectionRspListener?) {
        listener?.run {
            PushController.get().addConnectionListener(this)
        }
    }

    fun unregisterConnectStateListener(listener: IConnectionRspListener?) {
        listener?.run {
            PushController.get().removeConnectionListener(this)
        }
    }

    /**
     * Hook for replacing listeners: resolve returns the listener to register in place of the given
     * one, and remove receives the original after its replacement has been unregistered.
     */
    @FrameworkHandler
    interface PushHandler {

        fun resolve(listener: AbsPushRcvDataListener): AbsPushRcvDataListener

        fun remove(listener: AbsPushRcvDataListener)
    }
}

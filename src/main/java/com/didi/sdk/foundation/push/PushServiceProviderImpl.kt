/*
 * Exposes one push facade over two channels: DiPushManager and ThirdPartyPushManager. init stores
 * the config and starts both managers with its app, and the no-argument startPush() proceeds only
 * after that. Start, stop and connection queries go to both channels or to one of them. Listener,
 * receiver and message calls go only to DiPushManager, and jump handling goes only to
 * ThirdPartyPushManager.
 */
package com.didi.sdk.foundation.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.OnStartPushListener
import com.didi.sdk.business.api.push.PushConfig
import com.didi.sdk.business.api.push.PushServiceProvider
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.didi.DiPushManager
import com.didi.sdk.foundation.push.thirdparty.ThirdPartyPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.didi.sdk.push.PushWraperConfig
import com.didi.sdk.tpush.IConnectionRspListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Message
import java.math.BigInteger

/**
 * The annotation registers this class under the PushServiceProvider interface so service lookup
 * can return it.
 */
@ServiceProvider(PushServiceProvider::class)
class PushServiceProviderImpl : PushServiceProvider {

    /**
     * Stays null until init is called, and isInit reads it to gate the no-argument startPush().
     */
    private var mPushConfig: PushConfig? = null

    /**
     * 初始化push通道
     *
     * @param pushConfig push通道配置
     */
    override fun init(pushConfig: PushConfig) {
        // The config is stored before the managers start, so getPushConfig and isInit see it from
        // this point on.
        this.mPushConfig = pushConfig
        DiPushManager.init(pushConfig.app)
        ThirdPartyPushManager.init(pushConfig.app)
    }

    /**
     * 获取Push配置
     */
    override fun getPushConfig(): PushConfig? = mPushConfig

    /**
     * 主动清除推送通道通知栏消息。
     */
    override fun clearAllDiPushNotification() {
        DiPushManager.clearAllNotification()

        ThirdPartyPushManager.clearAllNotification()
    }

    override fun startPush() {
        if (!isInit()) return
        // Starts in online mode. The overload with the flag does not check isInit itself, so
        // calling it directly skips this gate.
        startPush(false)
    }

    override fun startPush(isOffline: Boolean) {
        // The DI channel starts before the third-party one. Each call checks its own connected
        // state and does nothing if that channel is already up.
        startDiPush(isOffline)

        startThirdPartyPush()
    }

    override fun stopPush() {
        stopDiPush()

        stopThirdPartyPush()
    }

    override fun isPushConnected(): Boolean {
        // True only when both channels report connected. If either one is down, the result is
        // false.
        return (DiPushManager.isConnected and ThirdPartyPushManager.isConnected)
    }

    override fun startDiPush() {
        startDiPush(false)
    }

    /**************************************
     * DI Push Interface Implement
     **************************************/
    override fun startDiPush(isOffline: Boolean) {
        // Skips the start if the channel is already connected, so repeated calls do not restart
        // it.
        if (!DiPushManager.isConnected) {
            DiPushManager.startPush(isOffline)
        }
    }

    override fun stopDiPush() {
        // Stops only a connected channel. When it is already disconnected, nothing is called.
        if (DiPushManager.isConnected) {
            DiPushManager.stopPush()
        }
    }

    override fun isDiPushConnected(): Boolean {
        return DiPushManager.isConnected
    }

    override fun showDiPushConnectedNotification() {
        DiPushManager.showPushConnectedNotification()
    }


    override fun showDiPushConnectingNotification() {
        DiPushManager.showPushConnectingNotification()
    }

    /**
     * Only DiPushManager is released here, and the third-party channel is left as it is.
     */
    override fun release() {
        DiPushManager.release()
    }

    /**
     * 注册DI推送消息的监听器
     */
    override fun registerDiPushListener(listener: AbsPushRcvDataListener?) {
        // A null listener is passed through unchanged, and DiPushManager decides how to treat it.
        DiPushManager.registerDiPushListener(listener)
    }

    override fun unregisterDiPushListener(listener: AbsPushRcvDataListener?) {
        DiPushManager.unregisterDiPushListener(listener)
    }

    override fun registerCommonDiPushListener(listener: CommonDiPushListener?) {
        DiPushManager.registerCommonListener(listener)
    }

    override fun unregisterCommonDiPushListener(listener: CommonDiPushListener?) {
        DiPushManager.unregisterCommonListener(listener)
    }

    override fun registerDmcDiPushListener(listener: DmcDiPushListener<*>?) {
        DiPushManager.registerDmcListener(listener)
    }

    override fun unregisterDmcDiPushListener(listener: DmcDiPushListener<*>?) {
        DiPushManager.unregisterDmcListener(listener)
    }

    override fun registerDiPushConnectStateListener(listener: IConnectionRspListener?) {
        DiPushManager.registerConnectStateListener(listener)
    }

    override fun unregisterDiPushConnectStateListener(listener: IConnectionRspListener?) {
        DiPushManager.unregisterConnectStateListener(listener)
    }

    override fun registerDiPushOnStartListener(listener: OnStartPushListener?) {
        DiPushManager.registerOnStartListener(listener)
    }

    override fun unregisterDiPushOnStartListener(listener: OnStartPushListener?) {
        DiPushManager.unregisterOnStartListener(listener)
    }

    override fun registerDiPushOfflineReceiver(receiver: BroadcastReceiver?) {
        DiPushManager.registerOfflineReceiver(receiver)
    }

    override fun registerDiPushOnlineReceiver(receiver: BroadcastReceiver?) {
        DiPushManager.registerOnlineReceiver(receiver)
    }

    /**
     * Each sendMessage overload forwards to the DiPushManager overload with the same shape and
     * returns its BigInteger result.
     */
    override fun sendMessage(msgType: MsgType, msg: Message): BigInteger =
            DiPushManager.sendMessage(msgType, msg)

    override fun sendMessage(msgType: Int, msg: Message): BigInteger =
            DiPushManager.sendMessage(msgType, msg)

    override fun sendMessage(msgType: Int, msg: BinaryMsg): BigInteger =
            DiPushManager.sendMessage(msgType, msg)

    /**
     * Unlike the other overloads, this one takes nullable bytes and may return null.
     */
    override fun sendMessage(msgType: Int, bytes: ByteArray?): BigInteger? =
            DiPushManager.sendMessage(msgType, bytes)

    /**************************************
     * Third Party Push Interface Implement
     **************************************/
    override fun startThirdPartyPush() {
        // Works like startDiPush: the start is skipped while the third-party channel reports
        // connected.
        if (!ThirdPartyPushManager.isConnected) {
            ThirdPartyPushManager.startPush()
        }
    }

    override fun stopThirdPartyPush() {
        if (ThirdPartyPushManager.isConnected) {
            ThirdPartyPushManager.stopPush()
        }
    }

    override fun isThirdPartyPushConnected(): Boolean {
        return ThirdPartyPushManager.isConnected
    }

    override fun handleThirdPartyJump(intent: Intent) {
        // Two overloads take the jump data either as an Intent or as a JSON string and pass it on.
        ThirdPartyPushManager.handleJump(intent)
    }

    override fun handleThirdPartyJump(msgJsonStr: String) {
        ThirdPartyPushManager.handleJump(msgJsonStr)
    }

    override fun getThirdPartyPushId(context: Context, pushKey: String): String {
        // 读取 pushKey 对应的 push id
        val pushId = PushWraperConfig.getPushId(context, pushKey)

        return pushId
    }

    /**
     * True once init has stored a config. Nothing in this class clears it, so it stays true from
     * then on.
     */
    private fun isInit(): Boolean {
        return mPushConfig != null
    }

}

package com.didi.sdk.foundation.push.didi

import android.content.BroadcastReceiver
import android.content.Context
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.OnStartPushListener
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.didi.sdk.tpush.IConnectionRspListener
import com.squareup.wire.Message
import java.math.BigInteger

/** The push center under the names its callers use: each call is handed on to DiPushCenter. */
object DiPushManager {

    val isConnected: Boolean get() = DiPushCenter.isConnected()

    fun init(context: Context) = DiPushCenter.init(context)

    fun release() = DiPushCenter.release()

    fun startPush(isOffline: Boolean) = DiPushCenter.start(isOffline)

    fun stopPush() = DiPushCenter.stop()

    fun clearAllNotification() = DiPushCenter.clearAllPushNotification()

    fun showPushConnectedNotification() = DiPushCenter.showPushConnectedNotification()

    fun showPushConnectingNotification() = DiPushCenter.showPushConnectingNotification()

    fun registerDiPushListener(listener: AbsPushRcvDataListener?) = DiPushCenter.registerPushListener(listener)

    fun unregisterDiPushListener(listener: AbsPushRcvDataListener?) = DiPushCenter.unregisterPushListener(listener)

    fun addInternalPushListener(listener: AbsPushRcvDataListener?) = DiPushCenter.registerPushListener(listener)

    fun removeInternalPushListener(listener: AbsPushRcvDataListener?) = DiPushCenter.unregisterPushListener(listener)

    fun registerCommonListener(listener: CommonDiPushListener?) = DiPushCenter.registerCommonPushListener(listener)

    fun unregisterCommonListener(listener: CommonDiPushListener?) = DiPushCenter.unregisterCommonPushListener(listener)

    fun registerDmcListener(listener: DmcDiPushListener<*>?) = DiPushCenter.registerDmcPushListener(listener)

    fun unregisterDmcListener(listener: DmcDiPushListener<*>?) = DiPushCenter.unregisterDmcPushListener(listener)

    fun registerConnectStateListener(listener: IConnectionRspListener?) = DiPushCenter.registerConnectStateListener(listener)

    fun unregisterConnectStateListener(listener: IConnectionRspListener?) =
        DiPushCenter.unregisterConnectStateListener(listener)

    fun registerOnStartListener(listener: OnStartPushListener?) = DiPushCenter.registerOnStartPushListener(listener)

    fun unregisterOnStartListener(listener: OnStartPushListener?) = DiPushCenter.unregisterOnStartPushListener(listener)

    fun registerOfflineReceiver(receiver: BroadcastReceiver?) = DiPushCenter.registerPushOfflineReceiver(receiver)

    fun registerOnlineReceiver(receiver: BroadcastReceiver?) = DiPushCenter.registerPushOnlineReceiver(receiver)

    fun sendMessage(type: MsgType, msg: Message): BigInteger = DiPushCenter.sendMessage(type, msg)

    fun sendMessage(type: Int, msg: Message): BigInteger = DiPushCenter.sendMessage(type, msg)

    fun sendMessage(type: Int, msg: BinaryMsg): BigInteger = DiPushCenter.sendMessage(type, msg)

    fun sendMessage(type: Int, bytes: ByteArray?): BigInteger? = DiPushCenter.sendMessage(type, bytes)
}

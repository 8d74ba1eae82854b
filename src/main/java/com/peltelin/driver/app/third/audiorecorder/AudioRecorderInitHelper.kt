package com.peltelin.driver.app.third.audiorecorder

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Base64
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.AppInfo
import com.peltelin.driver.app.AppContextHolder
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.core.NetRequestType
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * The serving recorder's start: builds the recorder settings (the app's audio folder, the driver's
 * business line and user id) and hands them to the config callback, which starts the business layer
 * and the recorder service with the app's managers.
 */
object AudioRecorderInitHelper {

    @JvmStatic
    fun info(msg: String) {
        Logger.getInstance().info(msg)
    }

    /** [enabled] false leaves the recorder unset (the delegate's one call passes true). */
    @JvmStatic
    fun init(application: Application, enabled: Boolean) {
        if (!enabled) return
        val config = BizAudioRecordConfig(
            AudioDirProvider().absolutePath,
            AppInfo.getInstance().businessId,
            AppInfo.getInstance().uid
        )
        info("AudioRecorderInitHelper init: $config")
        ConfigLoadCallback(application).onSucceed(config)
    }

    interface LoadRecordConfigCallback {
        fun onSucceed(recordConfig: BizAudioRecordConfig)
    }

    /** The recorder settings with the business line ([bizConfig]) and the driver ([userInfo]) they are for. */
    class BizAudioRecordConfig(recordDir: String?, val bizConfig: Int, val userInfo: String?) :
        AudioRecordConfig(recordDir) {
        override fun toString(): String = "BizAudioRecordConfig{recordDir=$recordDir, bizConfig=$bizConfig}"
    }

    /**
     * The app's managers for the recorder service: the tracking kit, the log, the sign-in store, the
     * online state, the order cache (its listeners hear each order status change) and the app's
     * uploader. No TTS data tap is in the build, so that one is none.
     */
    class BizAudioRecordBizManagers(recordConfig: BizAudioRecordConfig) : AudioRecordBizManagers {

        override fun getEventTracker(): AudioRecordBizManagers.BizEventTracker =
            AudioRecordBizManagers.BizEventTracker { eventId, params -> EventTracker.getInstance().trackEvent(eventId, params) }

        override fun getLogger(): AudioRecordBizManagers.BizLogger = AudioRecordBizManagers.BizLogger { info(it) }

        override fun getPassportManager(): AudioRecordBizManagers.BizPassportManager = passport

        override fun getOnlineStateManager(): AudioRecordBizManagers.BizOnlineStateManager = online

        override fun getOrderServingManager(): BizOrderServingManager = orders

        override fun getViewService(): AudioRecordBizManagers.BizViewService? = null

        override fun getTtsService(): AudioRecordBizManagers.TtsService? = null

        override fun getUploader(): AudioRecordBizManagers.BizAudioUploader = RecordUploader

        private val passport = object : AudioRecordBizManagers.BizPassportManager {
            private val wrappers = ConcurrentHashMap<AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener,
                    DriverInfoServiceProvider.LoginStateChangedListener>()

            override fun isLogin(): Boolean = AppInfo.getInstance().isLoggedIn
            override fun getUserBusinessId(): String = RecordManager.businessLineId.toString()
            override fun getUserId(): String? = RecordManager.userId
            override fun getUserToken(): String? = AppInfo.getInstance().token
            override fun getUserPhone(): String? = AppInfo.getInstance().phone

            override fun registerLoginStateChangedListener(listener: AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
                val wrapper = DriverInfoServiceProvider.LoginStateChangedListener { listener.onLoginStateChanged(it) }
                wrappers[listener] = wrapper
                AppInfo.getInstance().addLoginStateChangedListener(wrapper)
            }

            override fun unregisterLoginStateChangedListener(listener: AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
                wrappers.remove(listener)?.let { AppInfo.getInstance().removeLoginStateChangedListener(it) }
            }
        }

        private val online = object : AudioRecordBizManagers.BizOnlineStateManager {
            private val wrappers = ConcurrentHashMap<AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener,
                    OnlineStateBusinessServiceProvider.OnlineStateListener>()

            override fun isOnline(): Boolean = OnlineStateManager.getInstance().isOnline

            override fun registerOnlineStateChangedListener(listener: AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
                val wrapper = object : OnlineStateBusinessServiceProvider.OnlineStateListener {
                    override fun onStartOff(success: Boolean, extra: Bundle?) = listener.onOnlineStateChanged(true)
                    override fun onEndOff(success: Boolean, extra: Bundle?) = listener.onOnlineStateChanged(false)
                }
                wrappers[listener] = wrapper
                OnlineStateManager.getInstance().addListener(wrapper)
            }

            override fun unregisterOnlineStateChangedListener(listener: AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
                wrappers.remove(listener)?.let { OnlineStateManager.getInstance().removeListener(it) }
            }
        }

        private val orders = object : BizOrderServingManager {
            private val listeners: MutableSet<BizOrderServingManager.OrderOrStateChangedListener> = ConcurrentHashMap.newKeySet()

            /** The serving flow's "action_order_status_changed" broadcast: each listener hears the current order. */
            private val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val order = servingOrder ?: return
                    listeners.forEach { it.onOrderOrStateChanged(order) }
                }
            }

            override fun isOrderServing(): Boolean = OrderCache.getInstance().currentOrder?.isInService == true

            override fun getServingOrder(): BizOrderServingManager.BizOrder? =
                OrderCache.getInstance().currentOrder?.let { ServingOrder(it) }

            override fun registerOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {
                if (listeners.isEmpty()) {
                    LocalBroadcastManager.getInstance(AppContextHolder.getContext()).registerReceiver(
                        receiver, IntentFilter("action_order_status_changed"))
                }
                listeners.add(listener)
            }

            override fun unregisterOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {
                if (listeners.remove(listener) && listeners.isEmpty()) {
                    LocalBroadcastManager.getInstance(AppContextHolder.getContext()).unregisterReceiver(receiver)
                }
            }
        }
    }

    /**
     * The app's uploader: a recording goes to the server through the network kit, as Base64 text with its
     * file name and the recorder's params; the server's answer reaches the recorder through [UploadCallback].
     */
    private object RecordUploader : AudioRecordBizManagers.BizAudioUploader {
        override fun upload(path: String, params: Map<String, Any>, callback: AudioRecordBizManagers.BizAudioUploader.Callback) {
            val file = File(path)
            val audio = try {
                file.readBytes()
            } catch (e: IOException) {
                callback.onFailure()
                return
            }
            val request = NetRequest.Builder()
                .api("dUploadRecord/index")
                .host(ApiConfig.getInstance().baseUrl)
                .withAuth(true)
                .setRequestType(NetRequestType.POST)
                .params(params)
                .param("file_name", file.name)
                .param("audio", Base64.encodeToString(audio, Base64.NO_WRAP))
                .build()
            NetClient.getInstance().send(request, UploadCallback(callback))
        }
    }

    /** A cached order as the recorder sees it. */
    private class ServingOrder(private val order: NOrderInfo) : BizOrderServingManager.BizOrder {
        override fun getId(): String = order.mOrderId
        override fun getBusinessLineId(): Int = order.business_id
        override fun isRecordAllowed(): Boolean = order.isRecordOrder
        override fun getTargetRecordDuration(): Long = AudioRecordServingCacheManager.getRecordDelayDuration()
        override fun isCarpool(): Boolean = order.isCarpoolOrder
        override fun isOrderEnded(): Boolean = order.isOrderClosed
        override fun isTripEnded(): Boolean = !order.isInService
    }
}

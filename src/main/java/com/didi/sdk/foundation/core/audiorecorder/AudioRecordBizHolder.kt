/*
 * Holds the host app's dependencies for the audio recorder in one process-wide object, so recorder
 * code can reach them without passing them around. doInit must run before any getter, because
 * every delegate is a lateinit field and reading one earlier throws
 * UninitializedPropertyAccessException. Context and debug state are kept as functions and
 * re-evaluated on each call, while the user and order getters forward to their delegates every
 * time. The object also keeps the last recorded order and a single RecordFlags instance.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags

@Suppress("MemberVisibilityCanBePrivate")
internal object AudioRecordBizHolder {

    /**
     * Kept as a function so each getAppContext call asks the host for the context, instead of
     * holding one Context captured at init time.
     */
    private lateinit var _context: () -> Context

    private lateinit var _isDebuggable: () -> Boolean

    private lateinit var _logger: BizLoggerDelegate

    private lateinit var _eventTracker: BizEventTrackerDelegate

    private lateinit var _listenerDispatcher: AudioRecordListenerDispatcher

    private lateinit var _recordConfig: AudioRecordConfig

    private lateinit var _passportManager: BizPassportManagerDelegate

    private lateinit var _orderServingManager: BizOrderServingManagerDelegate

    private lateinit var _uploadService: BizAudioUploaderDelegate

    /**
     * Stays null until updateLatestRecordOrderCache is first called, so both order getters can
     * return null before then.
     */
    private var _latestRecordOrder: BizOrder? = null

    /**
     * Created on the first getRecordFlags call and shared after that; doInit never resets it, so
     * re-initialising keeps the same flags.
     */
    private val _recordFlags by lazy { RecordFlags() }

    /**
     * 初始化业务配置方法
     */
    fun doInit(
        context: () -> Context, // 宿主app进程上下文
        isDebuggable: () -> Boolean, // 宿主app是否debug环境
        logger: BizLoggerDelegate, // 宿主app日志记录器
        eventTracker: BizEventTrackerDelegate, // 宿主app事件追踪
        listenerDispatcher: AudioRecordListenerDispatcher, // 录音流程Listener构造和派发器
        recordConfig: AudioRecordConfig, // 宿主AudioRecordConfig定制化配置
        passportManager: BizPassportManagerDelegate, // 用户信息管理器
        orderServingManager: BizOrderServingManagerDelegate, // 订单接单状态管理器
        uploadService: BizAudioUploaderDelegate, // 录音上传服务
    ) {
        // Calling doInit again replaces every delegate, but the cached order and the flags keep
        // their values.
        _context = context
        _isDebuggable = isDebuggable
        _logger = logger
        _eventTracker = eventTracker
        _listenerDispatcher = listenerDispatcher
        _recordConfig = recordConfig
        _passportManager = passportManager
        _orderServingManager = orderServingManager
        _uploadService = uploadService
    }

    fun getAppContext(): Context = _context()

    fun isDebuggable(): Boolean = _isDebuggable()

    fun getLogger(): BizLoggerDelegate = _logger

    fun getEventTracker(): BizEventTrackerDelegate = _eventTracker

    fun getListenerDispatcher(): AudioRecordListenerDispatcher = _listenerDispatcher

    fun getRecordConfig(): AudioRecordConfig = _recordConfig

    /**
     * Nothing is cached here: each user getter calls the passport delegate anew.
     */
    fun getUserBusinessId(): String? = _passportManager.getUserBusinessId()

    fun getUserId(): String? = _passportManager.getUserId()

    fun getUserToken(): String? = _passportManager.getUserToken()

    fun getUserPhone(): String? = _passportManager.getUserPhone()

    fun isOrderServing() = _orderServingManager.isOrderServing()

    /**
     * Returns whatever getServingOrder returns, which is not necessarily a Boolean.
     */
    fun isServingOrder() = _orderServingManager.getServingOrder()

    fun getUploadService(): BizAudioUploaderDelegate = _uploadService

    fun getLatestRecordOrder() = _latestRecordOrder

    fun getLatestRecordOrderId() = _latestRecordOrder?.id

    fun updateLatestRecordOrderCache(order: BizOrder) {
        // Logs every order field before the cache is replaced, so the log shows what the recorder
        // will use next.
        getLogger().log(
            "AudioRecordBizHolder -> 更新订单缓存：" +
                "订单id = ${order.id}, " +
                "业务线id = ${order.businessLineId}," +
                "是否允许录音 = ${order.isRecordAllowed}," +
                "目标录音时长 = ${order.targetRecordDuration}," +
                "是否拼车单 = ${order.isCarpool}," +
                "订单是否已结束 = ${order.isOrderEnded}," +
                "行程是否已结束 = ${order.isTripEnded}"
        )
        // Overwrites unconditionally, with no id or recency check, so the last caller wins.
        _latestRecordOrder = order
    }

    fun getRecordFlags(): RecordFlags = _recordFlags

}

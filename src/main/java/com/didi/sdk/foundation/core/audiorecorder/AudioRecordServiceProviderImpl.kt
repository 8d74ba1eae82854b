/*
 * Implements the audio recording service behind the AudioRecordServiceProvider interface. Each
 * business manager sits behind a delegate that fetches its target through a supplier, so the same
 * delegate objects keep working after init swaps the config. The listener dispatcher, permission
 * checker and recorder controller are built lazily from those delegates and shared by every public
 * call. init must run first: it stores the config, wires the shared holder, resets listeners,
 * re-prepares the recorder and only then sets initFlag. Until that flag is set, most calls return
 * early or report false.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.SceneType
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderController
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The annotation registers this class under the AudioRecordServiceProvider interface, and all of
 * its state lives in the instance.
 */
@ServiceProvider(AudioRecordServiceProvider::class)
class AudioRecordServiceProviderImpl: AudioRecordServiceProvider {

    /**
     * Compared against the incoming config in init, and null until the first init, so the inline
     * delegate suppliers below yield null before then.
     */
    private var curServiceConfig: AudioRecordServiceConfig? = null

    /** The config the service runs with, for its suppliers (the *SupplierLambda files). */
    internal val serviceConfig: AudioRecordServiceConfig?
        get() = curServiceConfig

    /*
     * 监听管理器
     * */
    private val listenerDispatcher: AudioRecordListenerDispatcher by lazy {
        // Lambdas are passed instead of the delegates themselves, so the dispatcher reads each
        // delegate field only when it invokes a supplier.
        AudioRecordListenerDispatcher(
            passportManagerSupplier = { passportManager },
            onlineStateManagerSupplier = { onlineStateManager },
            orderServingManagerSupplier = { orderServingManager },
            ttsServiceSupplier = { ttsService },
        )
    }

    /*
     * 各业务管理器的Delegate，按需从当前服务配置中获取
     * */
    private val eventTracker: BizEventTrackerDelegate = BizEventTrackerDelegate({curServiceConfig?.bizManagers?.eventTracker})
    /**
     * Each inline lambda re-reads curServiceConfig on every call, so it yields null before init or
     * when bizManagers has no entry for that manager.
     */
    private val logger: BizLoggerDelegate = BizLoggerDelegate({curServiceConfig?.bizManagers?.logger})
    private val passportManager: BizPassportManagerDelegate = BizPassportManagerDelegate(PassportManagerSupplierLambda(this))
    private val onlineStateManager: BizOnlineStateManagerDelegate = BizOnlineStateManagerDelegate(OnlineStateManagerSupplierLambda(this))
    private val orderServingManager: BizOrderServingManagerDelegate = BizOrderServingManagerDelegate(OrderServingManagerSupplierLambda(this))
    private val bizViewService: BizViewServiceDelegate = BizViewServiceDelegate({curServiceConfig?.bizManagers?.viewService})
    private val ttsService: BizTtsServiceDelegate = BizTtsServiceDelegate(TtsServiceSupplierLambda(this))
    private val uploadService: BizAudioUploaderDelegate = BizAudioUploaderDelegate({curServiceConfig?.bizManagers?.uploader})

    /*
     * 检测管理
     * */
    private val permissionChecker: MicPermissionChecker by lazy {
        // Built on first use: either a permission call, or construction of the recorder, which
        // takes this checker as a constructor argument.
        MicPermissionChecker(
            currentActivitySupplier = ActivitySupplierLambda(this),
            passportManager,
            onlineStateManager,
            orderServingManager,
            bizViewService
        )
    }

    /*
     * 实现录音逻辑的核心类
     * */
    private val recorder: AudioRecorderController by lazy {
        // Built on first use, which in practice is the deInit call inside the first successful
        // init.
        AudioRecorderController(
            permissionChecker,
            passportManager,
            onlineStateManager,
            orderServingManager,
            ttsService
        )
    }

    /**
     * Set only at the end of init and never cleared in this class. isInitialized reads it without
     * the lock, and the AtomicBoolean keeps that read visible across threads.
     */
    private val initFlag: AtomicBoolean = AtomicBoolean(false)

    /*
     * 初始化服务，相同配置重复调用时直接返回
     * @param recordConfig: 录音配置参数
     * @param serviceConfig: 服务初始化参数
     * */
    @Synchronized
    override fun init(recordConfig: AudioRecordConfig, serviceConfig: AudioRecordServiceConfig) {
        // The comparison uses equals, so a service config equal to the stored one skips the whole
        // refresh, including a recordConfig that has changed.
        if (curServiceConfig == serviceConfig) return

        // Stored before logging so the logger and tracker delegates resolve their managers from
        // the new config for the rest of this call.
        curServiceConfig = serviceConfig

        logger.log("录音服务初始化：配置刷新开始：$recordConfig")

        // Context初始化
        AudioRecordBizHolder.doInit(
            context = ContextSupplierLambda(serviceConfig),
            isDebuggable = FlagSupplierLambda(serviceConfig),
            logger = logger,
            eventTracker = eventTracker,
            listenerDispatcher = listenerDispatcher,
            recordConfig = recordConfig,
            passportManager = passportManager,
            orderServingManager = orderServingManager,
            uploadService = uploadService
        )

        // 埋点初始化，设置AppContext
        eventTracker.setContext(serviceConfig.appContext)
        // Both tracker setters receive the same appContext from the new config.
        eventTracker.setAppContext(serviceConfig.appContext)

        // 监听初始化
        listenerDispatcher.reset()
        // reset runs before doInit, so every config change re-initialises the dispatcher from a
        // reset state rather than layering on top of the previous setup.
        listenerDispatcher.doInit()

        // 录音机初始化
        recorder.deInit()
        // deInit before prepare tears down whatever an earlier init set up; on the first init the
        // lazy recorder is created by that deInit call.
        recorder.prepare()

        // The tracker is configured with recordConfig only after the recorder has been prepared.
        eventTracker.configure(recordConfig)

        logger.log("录音服务初始化：配置刷新结束")

        // Set last, so on the first init every guarded method keeps returning early until the
        // whole refresh has finished.
        initFlag.set(true)
    }

    /*
     * 是否已初始化
     * */
    override fun isInitialized(): Boolean {
        return initFlag.get()
    }

    /*
     * 是否在录音中
     * */
    override fun isRecording(): Boolean {
        // Returns false before init without touching the lazy recorder, so this call never creates
        // it.
        if (!isInitialized()) return false

        return recorder.isRecording()
    }

    /*
     * 开始录音
     * */
    override fun startRecord() {
        // Delegates to the overload with a duration of 0.
        this.startRecord(0)
    }

    override fun startRecord(durationInMillis: Long) {
        // There is no separate init check because isMicPermissionGranted returns false before
        // init, so an uninitialised service takes this branch and only logs.
        if (!isMicPermissionGranted()) {
            logger.log("触发开始录音失败（无麦克风权限）")
            return
        }

        recorder.start(durationInMillis)
    }

    /*
     * 暂停录音
     * */
    override fun pauseRecord() {
        // Pausing before init does nothing and raises no error.
        if (!isInitialized()) return

        recorder.pause()
    }

    /*
     * 停止录音
     * */
    override fun stopRecord() {
        if (!isInitialized()) return

        recorder.stop()
    }

    /*
     * 注册录音时间监听器
     * */
    override fun registerRecordDurationListener(listener: AudioRecordDurationListener) {
        // Before init a registration is silently dropped, so listeners must be added after init
        // has completed.
        if (!isInitialized()) return

        listenerDispatcher.registerRecordDurationListener(listener)
    }

    /*
     * 解除录音时间监听器
     * */
    override fun unregisterRecordDurationListener(listener: AudioRecordDurationListener) {
        if (!isInitialized()) return

        listenerDispatcher.unregisterRecordDurationListener(listener)
    }

    /*
     * 注册录音状态变更监听器
     * */
    override fun registerRecordStateListener(listener: AudioRecordStateListener) {
        if (!isInitialized()) return

        listenerDispatcher.registerRecordStateListener(listener)
    }

    /*
     * 解除录音状态变更监听器
     * */
    override fun unregisterRecordStateListener(listener: AudioRecordStateListener) {
        if (!isInitialized()) return

        listenerDispatcher.unregisterRecordStateListener(listener)
    }

    /*
     * 注册录音错误监听器
     * */
    override fun registerRecordErrorListener(listener: AudioRecordErrorListener) {
        if (!isInitialized()) return

        listenerDispatcher.registerRecordErrorListener(listener)
    }

    /*
     * 解除录音错误监听器
     * */
    override fun unregisterRecordErrorListener(listener: AudioRecordErrorListener) {
        if (!isInitialized()) return

        listenerDispatcher.unregisterRecordErrorListener(listener)
    }

    /*
     * 注册录音上传监听器
     * */
    override fun registerRecordUploadListener(listener: AudioRecordUploadListener) {
        if (!isInitialized()) return

        listenerDispatcher.registerRecordUploadListener(listener)
    }

    override fun unregisterRecordUploadListener(listener: AudioRecordUploadListener) {
        // Same guard as the other registration methods: before init the listener is not removed.
        if (!isInitialized()) return
        listenerDispatcher.unregisterRecordUploadListener(listener)
    }

    override fun sliceAudioFile() {
        if (!isInitialized()) return

        // Forwards to the recorder's flushAudio.
        this.recorder.flushAudio()
    }

    override fun resumeUploadTasks() {
        if (!isInitialized()) return

        // Forwards to the recorder's sliceAudioFile.
        this.recorder.sliceAudioFile()
    }

    override fun isMicPermissionGranted(): Boolean {
        if (!isInitialized()) return false
        // Before init this reports false whatever the real system permission is.
        return this.permissionChecker.isMicPermissionGranted()
    }

    override fun checkMicPermission(
        @SceneType
        scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        // Before init this returns early, so the callback is never invoked from here.
        if (!isInitialized()) return
        this.permissionChecker.checkMicPermission(scene, curPage, callback)
    }

    override fun requestMicPermission(curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        // Uses scene 0 when the caller gives no scene.
        requestMicPermission(0, curPage, callback)
    }

    override fun requestMicPermission(
        @SceneType
        scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        // As with checkMicPermission, an uninitialised service returns without calling the
        // callback, so callers waiting on it get no answer.
        if (!isInitialized()) return
        this.permissionChecker.requestMicPermission(scene, curPage, callback)
    }

}

/*
 * Drives a voice assistant dialog during an order. A pushed message, or a call to
 * requestVoiceAssistant, sends an intention to the server; a reply for the same scene updates the
 * view and plays TTS, using the audio URL first and the text otherwise. When playback completes
 * and the reply enabled recognition, a prompt sound plays, a countdown starts and the recognize
 * task listens. The recognized intention, a silence or an interrupted playback is sent back as the
 * next request, so turns chain through processId. mRecognizeTaskTimestamp tags the current turn so
 * callbacks from older turns are dropped, and mCompleteRecognize lets each turn report only once;
 * setView must precede onCreatePage, and onDestroyPage undoes its registrations.
 */
package com.peltelin.driver.order_serving.voiceassistant.presenter

import android.content.Context
import com.didi.sdk.business.api.AppStateManager
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.ColorResolver
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.TTServiceProvider
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.MessageServiceProxy
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorderApi
import com.didi.sdk.foundation.msg_audio_player.MsgAudioPlayListener
import com.didi.sdk.foundation.msg_audio_player.MsgAudioPlayer
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.tools.utils.ContextUtils
import com.didi.sdk.tools.utils.LocalCountDownTimer
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.voiceassistant.AssistantRecognizeManager
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeListener
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.model.VoiceAssistantInteractResponse
import com.peltelin.driver.order_serving.voiceassistant.model.VoiceAssistantMsg
import com.peltelin.driver.order_serving.voiceassistant.request.VoiceAssistantRequest
import com.peltelin.driver.order_serving.voiceassistant.view.IVoiceAssistantView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * description: 智能语音助手
 *
 */
class VoiceAssistantPresenter
/**
 * 构造方法
 */
@JvmOverloads constructor(val mContext: Context, val mSceneId: Int = SCENE_ID_ORDER_SERVING) :
    IVoiceAssistantView.OnStateChangeListener,
    AppStateServiceProvider.ForegroundStateChangeListener {
    /**
     * 语音识别任务
     */
    private var mAssistantRecognizeTask: IAssistantRecognizeTask? = null

    /**
     * 语音助手弹窗视图
     */
    private var mVoiceAssistantView: IVoiceAssistantView? = null

    /**
     * 请求标记，页面销毁时用于取消请求
     */
    private var requestTag: Any? = null

    /**
     * 语音识别超时计时器
     */
    private var mTimer: LocalCountDownTimer? = null

    /**
     * 识别是否已结束，结束后屏蔽掉后续的识别回调
     */
    private val mCompleteRecognize = AtomicBoolean(false)

    /**
     * 语音小助手请求接口需要的参数
     */
    private var mIntentionScene: Int? = 0

    /**
     * 当前识别任务的时间戳，用于屏蔽掉过期任务的识别结果
     */
    private var mRecognizeTaskTimestamp: Long = 0

    // Registers this presenter with the view and the foreground state, subscribes the push
    // receiver, then creates the recognize task; the view calls use safe calls, so a view set
    // after this point never receives setPresenter or the state listener.
    fun onCreatePage() {
        Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> onCreatePage")
        mVoiceAssistantView?.setPresenter(this)
        AppStateManager.getInstance().addForegroundStateChangeListener(this)
        mVoiceAssistantView?.registerStateChangeListener(this)
        MessageServiceProxy.getInstance().registerListener(voiceAssistantDmcMsgReceiver)
        setupAssistantSpeechServer()
    }

    // Releasing first marks recognition complete and resets the turn timestamp, then the listeners
    // are removed and the pending request is cancelled by its tag.
    fun onDestroyPage() {
        Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> onDestroyPage")
        releaseRecognize()
        AppStateManager.getInstance().removeForegroundStateChangeListener(this)
        mVoiceAssistantView?.unregisterStateChangeListener(this)
        MessageServiceProxy.getInstance().unregisterListener(voiceAssistantDmcMsgReceiver)
        // requestTag holds only the tag of the latest requestVoiceAssistant call.
        NetRequestManager.getInstance().cancel(requestTag)
        requestTag = null
    }

    fun setView(view: IVoiceAssistantView) {
        mVoiceAssistantView = view
    }

    // Hiding the dialog cancels the turn without a callback, so mCompleteRecognize is set and
    // later recognition results of that turn are ignored.
    override fun onVisibilityChanged(isShowed: Boolean) {
        Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> onVisibilityChanged isShowed = $isShowed")
        if (!isShowed) {
            cancelRecognizeTask()
        }
    }

    override fun onForegroundStateChanged(state: Int) {
        // The code treats state 2 as background; any other value leaves the current turn running.
        val isBackground = state == 2
        Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> onForegroundStateChanged isBackground = $isBackground")
        if (state == 2) {
            cancelRecognizeTask()
        }
    }

    //region 各种入口的监听

    /**
     * 页面可用，并且语音助手弹窗正在展示
     */
    private fun isStartLegal(): Boolean {
        // Both checks must hold; a null view gives false because null == true is false.
        return ContextUtils.Checker.isContextAvailable(mContext) && mVoiceAssistantView?.isShowPassengerCard() == true
    }

    /**
     * 页面可用，并且回调属于当前识别任务（当前没有任务时不做限制）
     */
    private fun isCanUsable(timestamp: Long): Boolean {
        // Example: while a turn tagged 1000 is active, a callback carrying 900 is rejected; after
        // releaseRecognize resets the field to 0, any timestamp passes as long as the context is
        // available.
        return if (ContextUtils.Checker.isContextAvailable(mContext)) {
            timestamp == mRecognizeTaskTimestamp ||
                    mRecognizeTaskTimestamp == 0L
        } else false
    }

    /**
     * 监听Dmc推送的语音小助手消息，发起语音小助手请求
     */
    private val voiceAssistantDmcMsgReceiver = object : DmcDiPushListener<VoiceAssistantMsg> {
        // Only pushes of this single message type reach onReceived.
        override fun getTargetMsgTypes(): IntArray = intArrayOf(991001)


        // Pushes are dropped unless the dialog is showing; the pushed intentionScene is stored so
        // that later interrupt, silence and recognized-intention reports reuse it.
        override fun onReceived(dmcMsg: DmcMsg<VoiceAssistantMsg>) {
            if (!isStartLegal()) {
                return
            }
            // A push without data stops here and leaves mIntentionScene unchanged.
            val content = dmcMsg.data ?: return
            Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> DmcDiPushListener")
            mIntentionScene = content.intentionScene
            requestVoiceAssistant(content.intention, mIntentionScene, content.sceneId, content.processId)
        }
    }

    /**
     * 收起语音小助手弹窗
     */
    private fun hideView() {
        mVoiceAssistantView?.hideView()
    }
    //endregion

    //region 监听Tts播放的状态
    /**
     * 监听TTS播放的状态，播放完成后按需开始语音识别
     */
    private val playStateListener = object : TTServiceProvider.Listener() {
        // These fields are filled by handleAssistantResponse before each playback and carry that
        // turn's recognition settings into onTtsPlayComplete; there is one listener object, so a
        // newer response overwrites them.
        var needRecognize = false
        var processId: String? = null
        var ttsPriority = 0
        var recognitionList: List<String?>? = null
        var robotId = 0
        var recognizeTime = 0
        var timestamp: Long = 0
        var lastPlayTaskId = -1

        // When a different task starts after another has already started, the older task is
        // stopped so that only one assistant prompt plays at a time; -1 means nothing has started
        // yet.
        override fun onTtsPlayStart(taskId: Int) {
            val lastTaskId = lastPlayTaskId
            if (lastTaskId != -1 && lastTaskId != taskId) {
                Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> onTtsPlayStart：lastPlayTaskId = $lastPlayTaskId， currentTaskId = $taskId")
                ColorResolver.getInstance().stop(lastPlayTaskId)
            }
            lastPlayTaskId = taskId
        }

        // Recognition starts only when the reply enabled it with a positive time, and
        // startRecognize then rechecks the stored timestamp against the current turn.
        override fun onTtsPlayComplete(taskId: Int) {
            Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> onTtsPlayComplete：taskId = $taskId")
            if (needRecognize) {
                startRecognize(timestamp, processId, ttsPriority, recognizeTime, robotId, recognitionList)
            }
        }

        // Interruption and error share one path: the dialog is hidden and INTERRUPT is reported
        // for the stored processId.
        override fun onTtsPlayInterrupt(taskId: Int) {
            Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> onTtsPlayInterrupt：taskId = $taskId")
            onTtsPlayInterruptDeal(processId)
        }

        override fun onTtsPlayError(taskId: Int) {
            Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> onTtsPlayError：taskId = $taskId")
            onTtsPlayInterruptDeal(processId)
        }
    }
    //endregion

    //region 语音助手的业务处理

    /**
     * TTS播放被打断或出错时，收起弹窗并上报打断意图
     *
     * @param processId  多轮会话的标识
     */
    private fun onTtsPlayInterruptDeal(processId: String?) {
        Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> onTtsPlayInterruptDeal")
        hideView()
        // The interrupt uses the stored intention scene and this presenter's own scene id, not
        // values from a push.
        requestVoiceAssistant(INTENTION_INTERRUPT, mIntentionScene, mSceneId, processId)
    }

    /**
     * 取消当前识别任务后，上报识别结果
     *
     * @param intention  识别出来的意图
     * @param intentionScene  意图场景
     * @param sceneId  场景id
     * @param processId  多轮会话的标识
     */
    private fun onReportApiDeal(
        intention: String?, intentionScene: Int?, sceneId: Int?,
        processId: String?
    ) {
        // Cancelling first marks the turn complete and stops the timer, so the recognizer can no
        // longer report this turn before the next request goes out.
        cancelRecognizeTask()
        requestVoiceAssistant(intention, intentionScene, sceneId, processId)
    }

    /**
     * 请求语音小助手接口
     *
     * @param intention  识别出来的意图
     * @param intentionScene  意图场景
     * @param sceneId  场景id
     * @param processId  多轮会话的标识
     */
    fun requestVoiceAssistant(intention: String?, intentionScene: Int?, sceneId: Int?, processId: String?) {
        // Every request carries the order id of the current serving order.
        val servingOrder = ServingManager.getInstance().servingOrder
        val orderId = servingOrder.orderId
        // Each call overwrites requestTag with the tag of the new request.
        requestTag = VoiceAssistantRequest().request(intention, intentionScene,
            sceneId, processId, orderId, object : NetCallback<VoiceAssistantInteractResponse> {
                fun handleAssistantResponse(
                    tag: String?,
                    response: VoiceAssistantInteractResponse?
                ) {
                    Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> requestVoiceAssistant success")
                    // A response that arrives after the dialog closed, or after the context became
                    // unavailable, is dropped without touching the view.
                    if (!isStartLegal()) {
                        return
                    }
                    val skill = response?.data
                    // Only errno 0 together with non-null data counts as success; anything else
                    // hides the dialog.
                    val success = response != null && response.errno == 0
                    if (skill == null || !success) {
                        hideView()
                        return
                    }
                    val taskInfo = skill.sceneInfo
                    // Example: a reply whose sceneInfo.sceneId is 3, while mSceneId is 2, hides
                    // the dialog instead of playing anything.
                    if (taskInfo == null || (taskInfo.sceneId != mSceneId)) {
                        hideView()
                        return
                    }
                    // Recognition from any earlier turn is cancelled before the new turn begins.
                    cancelRecognizeTask()
                    // The speech module counts only if its text or its URL is non-empty; otherwise
                    // this reply plays nothing and starts no recognition, though the view is still
                    // initialised below.
                    val ttsPlayInfo = skill.speechModule?.takeIf {
                        !(TextUtil.isEmpty(it.ttsText) && TextUtil.isEmpty(it.ttsUrl))
                    }
                    if (ttsPlayInfo != null) {
                        // A fresh timestamp marks the new turn, and isCanUsable compares later
                        // playback and recognition callbacks against it.
                        mRecognizeTaskTimestamp = System.currentTimeMillis()
                        val ttsUrl = ttsPlayInfo.ttsUrl
                        val ttsText = ttsPlayInfo.ttsText
                        val ttsPriority = ColorResolver.getInstance().getTtsPriority(ttsPlayInfo.priority ?: 0)
                        val recognizeTime = ttsPlayInfo.recognition?.recognizeTime ?: 0
                        val isRecognizeOpen = ttsPlayInfo.recognition?.recognizeSwitch == 1
                        // Example: switch 1 with recognizeTime 5 opens a 5-second listening window
                        // after playback; switch 1 with time 0, or any other switch value, only
                        // plays.
                        val needRecognize = isRecognizeOpen && recognizeTime > 0
                        //未下发有效的robotId时，使用默认值
                        val robotId = ttsPlayInfo.recognition?.robotId?.takeIf { it > 0 } ?: ROBOT_ID_ORDER_SERVING
                        val recognitionList = ttsPlayInfo.recognition?.recognitionList
                        // The shared listener is loaded before playback starts because its
                        // completion callback reads these fields to start recognition.
                        playStateListener.needRecognize = needRecognize
                        playStateListener.recognizeTime = recognizeTime
                        playStateListener.ttsPriority = ttsPriority
                        playStateListener.processId = taskInfo.processId
                        playStateListener.timestamp = mRecognizeTaskTimestamp
                        playStateListener.robotId = robotId
                        playStateListener.recognitionList = recognitionList
                        //优先播放语音，没有语音时播放文字
                        if (!TextUtil.isEmpty(ttsUrl)) {
                            playVoiceTts(ttsUrl, ttsPriority, mRecognizeTaskTimestamp, playStateListener)
                        } else {
                            playTextTts(ttsText, ttsPriority, mRecognizeTaskTimestamp, playStateListener)
                        }
                    }
                    val assistText = skill.assistModule?.text
                    val assistType = skill.assistModule?.type ?: 0
                    val speechModule = skill.speechModule
                    // This repeats the emptiness test used for ttsPlayInfo, so hasSpeech is true
                    // exactly when speech was chosen for playback.
                    val hasSpeech = if (speechModule != null) {
                        !TextUtil.isEmpty(speechModule.ttsUrl) || !TextUtil.isEmpty(speechModule.ttsText)
                    } else false
                    // initView runs even when nothing was played, so a reply with only assist text
                    // still shows it.
                    mVoiceAssistantView?.initView(1, assistText, true, hasSpeech, assistType)
                }

                override fun onReceiveResponse(tag: String?, response: VoiceAssistantInteractResponse?) {
                    handleAssistantResponse(tag, response)
                }

                // A failed request hides the dialog only while it is still showing with a usable
                // context; nothing is retried.
                override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
                    Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> requestVoiceAssistant error = " + response?.errno)
                    if (isStartLegal()) {
                        hideView()
                    }
                }

            })
    }

    /**
     * 播放语音TTS
     */
    private fun playVoiceTts(
        ttsUrl: String?, priority: Int, timestamp: Long,
        callback: TTServiceProvider.Listener
    ) {
        // A turn already superseded by a newer timestamp plays nothing.
        if (!isCanUsable(timestamp)) {
            return
        }
        // The audio player's callbacks are forwarded into the shared TTS listener, so audio and
        // text playback drive the same recognition flow; a failed download instead shows and
        // speaks the error tip.
        MsgAudioPlayer.getInstance().setListener(object : MsgAudioPlayListener() {
            override fun onDownloadFail() {
                Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> playVoiceTts downFail")
                onRecognizeExceptionDeal(timestamp, priority)
            }

            override fun onPlayComplete(taskId: Int) {
                callback.onTtsPlayComplete(taskId)
            }

            override fun onPlayError(taskId: Int) {
                callback.onTtsPlayError(taskId)
            }

            override fun onPlayInterrupt(taskId: Int) {
                callback.onTtsPlayInterrupt(taskId)
            }

            override fun onPlayStart(taskId: Int) {
                callback.onTtsPlayStart(taskId)
            }
        }).play("", ttsUrl, priority, "")
    }

    /**
     * 播放文字TTS
     */
    private fun playTextTts(
        ttsText: String?, priority: Int, timestamp: Long,
        callback: TTServiceProvider.Listener
    ) {
        if (!isCanUsable(timestamp)) {
            return
        }
        // Playback events from text TTS go straight to the callback.
        ColorResolver.getInstance().playText(ttsText, priority, callback)
    }
    //endregion

    //region 语音识别

    private fun releaseRecognize() {
        // Unlike cancelRecognizeTask, this also frees the task and resets the timestamp to 0,
        // after which isCanUsable accepts any timestamp.
        mCompleteRecognize.set(true)
        stopRecognizeTimer()
        AssistantRecognizeManager.releaseRecognize(mAssistantRecognizeTask)
        mAssistantRecognizeTask = null
        mRecognizeTaskTimestamp = 0L
    }

    // Only the timer passes true; the flag is then left as it is, so the recognizer's final result
    // or silence can still be reported, while false blocks both.
    private fun cancelRecognizeTask(needCallback: Boolean = false) {
        if (!needCallback) {
            mCompleteRecognize.set(true)
        }
        stopRecognizeTimer()
        AssistantRecognizeManager.cancelRecognize(mAssistantRecognizeTask, needCallback)
    }

    private fun stopRecognizeTimer() {
        if (mTimer?.isRunning() == true) {
            mTimer?.cancel()
            mTimer = null
        }
    }

    private fun startRecognizeTimer(recognizeTime: Int) {
        stopRecognizeTimer()
        if (recognizeTime <= 0) {
            return
        }
        // Example: recognizeTime 5 gives a 5000 ms countdown that ticks every 1000 ms; only
        // onFinish acts.
        mTimer = object : LocalCountDownTimer(recognizeTime * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> recognizeTimer finish")
                // On timeout the recognizer is asked to call back, so the turn ends through
                // onCompleteRecognized or onErrorRecognized.
                cancelRecognizeTask(true)
            }
        }
        mTimer?.start()
    }

    private fun startRecognize(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        if (!isCanUsable(timestamp)) {
            return
        }
        Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> startRecognize")
        //播放提示音
        ColorResolver.getInstance().playRaw(R.raw.voice_helper_activation, priority)
        // Without recording, the error tip is shown and spoken, and no timer or recognition
        // starts.
        if (!AudioRecorderApi.getInstance().isRecordEnable()) {
            onRecognizeExceptionDeal(timestamp, priority)
            return
        }
        // The timer starts before the recognizer, so the listening window covers the whole
        // recognition.
        startRecognizeTimer(recognizeTime)
        AssistantRecognizeManager.startRecognize(mAssistantRecognizeTask, timestamp, processId, priority, recognizeTime, robotId, recognitionList)
    }

    /**
     * 处理语音识别出现异常情况：展示错误文案并播报
     */
    private fun onRecognizeExceptionDeal(timestamp: Long, ttsPriority: Int) {
        Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> onRecognizeExceptionDeal")
        // The silent cancel comes first, so no recognition result can follow the error tip.
        cancelRecognizeTask()
        val ttsText = mContext.getString(R.string.hh_voice_assistant_error_tips)
        // The view shows the error text even for a stale turn; only the spoken tip below is
        // guarded by isCanUsable.
        mVoiceAssistantView?.refreshView(0, ttsText, true)
        //增加异常播报
        if (isCanUsable(timestamp)) {
            ColorResolver.getInstance().speak(ttsText, ttsPriority)
        }
    }

    /**
     * 初始化语音识别相关业务
     */
    private fun setupAssistantSpeechServer() {
        // A presenter holds only one task, so repeated onCreatePage calls reuse it.
        if (mAssistantRecognizeTask != null) {
            return
        }
        mAssistantRecognizeTask = AssistantRecognizeManager.createRecognizeTask(object : IAssistantRecognizeListener() {
            override fun onBeginRecognized(timestamp: Long) {
                if (!isCanUsable(timestamp)) {
                    return
                }
                // A recognition that has begun reopens the completion flag that
                // cancelRecognizeTask set before the turn started.
                mCompleteRecognize.set(false)
                Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> onBeginRecognized")
                mVoiceAssistantView?.refreshView(2, mContext.getString(R.string.hh_voice_assistant_recognize_begin_tips), true, true)
            }

            // Partial results replace the view text as they arrive; unlike the final result, they
            // are not gated by mCompleteRecognize.
            override fun onRecognizing(timestamp: Long, text: String?) {
                if (!isCanUsable(timestamp)) {
                    return
                }
                //语音识别结果实时返回
                mVoiceAssistantView?.refreshView(2, text, false)
            }

            override fun onCompleteRecognized(
                timestamp: Long,
                processId: String?,
                text: String?,
                errno: Int,
                intention: String?,
                sample: Int,
                channels: Int
            ) {
                // Setting the flag right after this check keeps a second completion, or a later
                // error, from reporting the same turn again.
                if (!isCanUsable(timestamp) || mCompleteRecognize.get()) {
                    return
                }
                mCompleteRecognize.set(true)
                Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> onCompleteRecognized：intention = $intention")
                //接收语音识别最终结果
                mVoiceAssistantView?.refreshView(2, text, false)
                //没有识别出意图时，按OTHER上报
                val currentIntention = intention?.takeIf { !TextUtil.isEmpty(it) } ?: INTENTION_OTHER
                onReportApiDeal(currentIntention, mIntentionScene, mSceneId, processId)
            }

            override fun onErrorRecognized(
                timestamp: Long,
                ttsPriority: Int,
                processId: String?,
                isException: Boolean,
                isSilence: Boolean
            ) {
                // Both the timestamp check and the completion flag must pass before an error is
                // handled.
                if (!isCanUsable(timestamp)) {
                    return
                }
                //避免重复调用
                if (mCompleteRecognize.get()) {
                    return
                }
                Logger.getInstance().info("VoiceAssistantHelper -> ", "VoiceAssistantPresenter -> onErrorRecognized：isException = $isException， isSilence = $isSilence")
                //语音识别异常
                if (isException) {
                    mCompleteRecognize.set(true)
                    onRecognizeExceptionDeal(timestamp, ttsPriority)
                }
                //语音识别静音
                if (isSilence) {
                    mCompleteRecognize.set(true)
                    onReportApiDeal(INTENTION_SILENCE, mIntentionScene, mSceneId, processId)
                }
            }
        })
    }
    //endregion

    companion object {
        /**
         * These intention strings are sent in place of a recognized intention, for interrupted
         * playback, speech with no intention and silence.
         */
        const val INTENTION_INTERRUPT = "INTERRUPT"
        const val INTENTION_OTHER = "OTHER"
        const val INTENTION_SILENCE = "SILENCE"
        /**
         * The robot id used when a reply gives no positive robotId.
         */
        const val ROBOT_ID_ORDER_SERVING = 41003
        /**
         * The default for mSceneId; replies whose sceneInfo.sceneId differs are discarded.
         */
        const val SCENE_ID_ORDER_SERVING = 2
    }
}

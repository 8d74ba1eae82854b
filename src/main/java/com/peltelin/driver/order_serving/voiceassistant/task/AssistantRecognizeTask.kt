/*
 * Runs one voice-assistant recognition session through an AssistantClient, with the PcmSendTask
 * base supplying the audio. init generates a session pid and creates the client on the
 * Schedulers.runInSequence queue; startAsr then copies the session values into the listener and
 * starts recognition on that same queue, so an earlier init is handled first. Listener events
 * drive the rest: event 1001 starts sending data, 1006 and 1007 carry partial and final text to
 * the callback, and errors are sorted into activation or recognition failures. mStartedAsrFlag
 * blocks a new startAsr until cancelRecognizeTask or release clears it.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import android.content.Intent
import com.didi.sdk.business.api.AppContext
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.tools.utils.Schedulers
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.weltetor.didispeech.asr.VoiceAsrResult
import com.weltetor.didispeech.client.DriverSpeechListener
import com.weltetor.didispeech.client.DriverSpeechServer
import com.weltetor.didispeech.factory.AssistantClient
import com.weltetor.didispeech.proxy.AssistantClientType
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

/**
 * 语音助手识别 Task，通过天拓桥 client 做识别
 */
class AssistantRecognizeTask(val callback: IAssistantRecognizeCallback) : PcmSendTask(), IAssistantRecognizeTask {
    companion object {
        /**
         * Prefix for every log line from this task; each message adds its own
         * "AssistantRecognizeTask -> method" part.
         */
        private const val TAG = "VoiceAssistantHelper -> "
    }

    /**
     * 天拓桥 client 实例
     */
    private var mAssistantClient: AssistantClient? = null

    /**
     * 该 Task 的初始化标记：此处即 instance 是否已经创建
     */
    private val mInitFlag = AtomicBoolean(false)

    /**
     * 天拓桥识别是否已经开始
     */
    private val mStartedAsrFlag = AtomicBoolean(false)

    /**
     * 天拓桥侦听器
     */
    private var speechListener = object : DriverSpeechListener {
        // These fields hold the current session's values, which startAsr writes and the event
        // callbacks and handleResult read back.
        var processId: String? = null
        var priority: Int = 0
        var timestamp: Long = 0L
        var recognizeTime: Int = 0
        var robotId: Int = 0
        var pid: String? = null
        var recognitionList: List<String?>? = null

        val activateType: String?
            get() {
                // Only a first entry that is wholly one bracketed word counts: "<wake>" is
                // returned, while "<wake> go" or "hello" gives null.
                return recognitionList?.firstOrNull()?.takeIf { Pattern.compile("^<\\w+>$").matcher(it).matches() }
            }

        // Null entries are skipped and a null list yields an empty array, so ["a", null, "b"]
        // becomes ["a","b"].
        fun orderListJson(): JSONArray {
            return JSONArray().apply {
                recognitionList?.forEach {
                    if (it != null) {
                        put(it)
                    }
                }
            }
        }

        override fun onEventStatusChange(eventId: Int, result: Any?) {
            // A null result is reported through onError with code -1, which falls into neither
            // error group, so both flags stay false.
            if (result == null) {
                onError(-1, "result == null")
                return
            }
            when (eventId) {
                1001 -> {
                    // 此事件标识可以开始发送数据
                    this@AssistantRecognizeTask.startSendData()
                    callback.onStart(timestamp)
                }
                1006 -> {
                    if (result is VoiceAsrResult) {
                        callback.onPartResult(timestamp, handlePartText(result))
                    }
                }
                1007 -> {
                    if (result is VoiceAsrResult) {
                        // The final result is passed on only when it is a VoiceAsrResult; any
                        // other type is reported to the callback as an error.
                        handleResult(result)
                    } else {
                        Logger.get().info(TAG, "AssistantRecognizeTask -> onEventStatusChange： Asr_Status_Results  error")
                        callback.onError(timestamp, priority, processId)
                    }
                }
            }
        }

        override fun onError(errCode: Int, result: Any?) {
            Logger.get().info(TAG, "AssistantRecognizeTask -> onError：errCode: $errCode")
            var activateError = false
            var asrError = false
            // Codes 1001 and 2001 mark an activation error, and 4005 and 4002 mark a recognition
            // error; any other code reports both flags as false.
            when (errCode) {
                1001, 2001 -> {
                    activateError = true
                }
                4005, 4002 -> {
                    asrError = true
                }
            }
            callback.onError(timestamp, priority, processId, activateError, asrError)
        }

        override fun configCallBack(): Intent {
            val appParams = JSONObject()
            try {
                appParams.putOpt("app_user_type", 2)
                appParams.putOpt("app_user_id", AppInfo.getInstance().userId)
                // If reading the user or serving order throws, the fields added before the failure
                // stay and the Intent is still returned.
                val orderId = ServingManager.getInstance().servingOrder.orderId
                appParams.putOpt("order_id", orderId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Intent().apply {
                // The "pid" extra carries robotId, not the UUID stored in the listener's pid
                // field.
                putExtra("pid", robotId)
                putExtra("app_param", appParams.toString())
            }
        }
    }

    override fun init(): IAssistantRecognizeTask {
        Logger.get().info(TAG, "AssistantRecognizeTask -> init")
        // 生成新的 pid
        speechListener.pid = UUID.randomUUID().toString()
        Schedulers.runInSequence {
            if (mInitFlag.get()) return@runInSequence

            // 创建天拓桥实例
            if (mAssistantClient == null) {
                try {
                    mAssistantClient = DriverSpeechServer.getInstance(AppContext.get().applicationContext).createClient(AssistantClientType.driverClient.name)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The flag is set even when createClient threw, so later init calls do not attempt
            // creation again.
            mInitFlag.set(true)
        }
        return this
    }

    override fun startAsr(
        timestamp: Long, processId: String?, priority: Int,
        recognizeTime: Int, robotId: Int, recognitionList: List<String?>?
    ) {
        // 不允许上次还未结束就尝试开启新一轮的识别
        if (mStartedAsrFlag.get()) return
        Logger.get().info(TAG, "AssistantRecognizeTask -> startAsr")
        mStartedAsrFlag.set(true)

        speechListener.apply {
            this.processId = processId
            this.priority = priority
            this.timestamp = timestamp
            this.recognizeTime = recognizeTime
            this.robotId = robotId
            this.recognitionList = recognitionList
        }
        // For pid "abc" and timestamp 42 the session id is "abc_42"; useMic is false because audio
        // comes from this task, not the microphone.
        val params = hashMapOf<String, Any?>(
            "useMic" to false,
            "activate_type" to speechListener.activateType,
            "order_list" to speechListener.orderListJson(),
            "app_sessionid" to "${speechListener.pid}_${speechListener.timestamp}"
        )
        Schedulers.runInSequence {
            // If the client was never created or has been released, this call does nothing and no
            // callback fires.
            mAssistantClient?.startAsr(speechListener, params)
        }
    }

    override fun release() {
        Logger.get().info(TAG, "AssistantRecognizeTask -> release")
        super.onDestroyTask()
        // Clearing the flag lets a later startAsr run again.
        mStartedAsrFlag.set(false)
        // 手动释放天拓桥 client 实例
        Schedulers.runInSequence {
            mAssistantClient?.release()
            mAssistantClient = null
        }
    }

    override fun cancelRecognizeTask(needCallback: Boolean) {
        Logger.get().info(TAG, "AssistantRecognizeTask -> cancelRecognizeTask：needCallback = $needCallback")
        // Data sending stops at once, while the client is stopped later on the queue.
        super.stopDataSrc()
        mStartedAsrFlag.set(false)
        Schedulers.runInSequence {
            // needCallback selects stop() when true and cancel() when false.
            if (needCallback) {
                mAssistantClient?.stop()
            } else {
                mAssistantClient?.cancel()
            }
        }
    }

    private fun handlePartText(result: VoiceAsrResult): String? {
        return result.asrContent?.nbest?.firstOrNull()
    }

    private fun handleResult(result: VoiceAsrResult) {
        val asrText = result.asrContent?.nbest?.firstOrNull()
        // The intention is reply_msg of the first return_body entry; any missing link along the
        // path makes it null.
        val intention = result.nluBackend?.data?.nlu?.return_body?.getOrNull(0)?.custom_vars?.reply_msg
        Logger.get().info(TAG, "AssistantRecognizeTask -> onEventStatusChange：intention = $intention")
        // Every value except the recognized text and the intention comes from the session fields
        // stored in startAsr.
        callback.onFinalResult(speechListener.timestamp, speechListener.processId, asrText, speechListener.priority, intention, speechListener.recognizeTime, speechListener.robotId)
    }

}

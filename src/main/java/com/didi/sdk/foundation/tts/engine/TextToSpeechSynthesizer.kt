/*
 * Wraps a speech engine so callers can speak text under a task id, retry once if the engine is
 * busy, and cancel by id. The constructor builds and configures the engine, and init() starts it.
 * Each play records its id in mCurrentTaskId and gives the engine a new SynthesizerListener bound
 * to that id, the caller's listener and the shared lifecycle callback. cancel checks the same
 * field.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import android.media.AudioManager
import com.didi.sdk.foundation.tts.R
import com.didi.sdk.foundation.tts.SpiDepsApi
import com.didi.sdk.foundation.tts.TtsTaskLifecycleCallback
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.config.SpeechConstants
import com.didi.speechsynthesizer.publicutility.Utils

class TextToSpeechSynthesizer(context: Context) {

    companion object {
        private const val ERR_ENGINE_IS_BUSY_NOW = 2003
    }

    private val context = context

    private val mSpeechSynthesizer: SpeechSynthesizer

    private var mTaskCallback: TtsTaskLifecycleCallback? = null   // tts播报生命周期回调

    /**
     * Stays -1 until the first play and is overwritten before every attempt, so it always holds
     * the latest requested task.
     */
    private var mCurrentTaskId: Int = -1

    /**
     * Loaded on first play; any text containing this phrase takes the domain-voice path.
     */
    private val mDomainKeyWords by lazy {
        this.context.resources.getString(R.string.tts_domain_send_some_passenger)
    }

    init {
        // Per-call listeners are passed to each synthesis, so this engine-level one has no task or
        // callbacks.
        val listener = SynthesizerListener(-1, null, null)
        mSpeechSynthesizer = SpeechSynthesizer.newInstance(1, context, listener)
        mSpeechSynthesizer.setParam("vol", "115")
        mSpeechSynthesizer.setParam("spd", "125")
        mSpeechSynthesizer.setParam("/tts/speech_chn_didi", Utils.AssetsFileToString(context, SpeechConstants.TTS_SPEECH_MODLE))
        mSpeechSynthesizer.setParam("/tts/text_hts_didi.dat", Utils.AssetsFileToString(context, SpeechConstants.TTS_TEXT_MODLE))
        mSpeechSynthesizer.setParam("param_stream_type", AudioManager.STREAM_MUSIC)
    }

    fun init() {
        val ret = mSpeechSynthesizer.initEngine()
        // The engine result is only logged, and callers are not told if it fails.
        SpiDepsApi.log("init tts engine: $ret")
    }

    fun setTaskLifecycleListener(callback: TtsTaskLifecycleCallback?) {
        this.mTaskCallback = callback
    }

    fun play(words: String, taskId: Int, listener: TtsPlayer.Listener? = null) = play(words, taskId, listener, true)

    private fun play(words: String, taskId: Int, listener: TtsPlayer.Listener?, needRetry: Boolean = false): Boolean {
        mCurrentTaskId = taskId

        return when (val code = performPlay(words, taskId, listener)) {
            0 -> true
            // On busy, stop current speech and retry once; passing false caps this at two
            // attempts.
            ERR_ENGINE_IS_BUSY_NOW -> {
                if (needRetry) {
                    SpiDepsApi.log("engine busy for task: $taskId, code = ${ERR_ENGINE_IS_BUSY_NOW}")

                    mSpeechSynthesizer.cancel()

                    play(words, taskId, listener, false)
                } else {
                    SpiDepsApi.log("engine failed to retry for task: $taskId, code = ${ERR_ENGINE_IS_BUSY_NOW}")
                    listener?.onTTSPlayerError(taskId)
                    false
                }
            }
            else -> {
                SpiDepsApi.log("engine failed to play tts task: $taskId, code = $code")
                listener?.onTTSPlayerError(taskId)
                false
            }
        }
    }

    /**
     * Returns the engine's code, where 0 means accepted.
     */
    private fun performPlay(words: String, taskId: Int, listener: TtsPlayer.Listener?): Int =
            if (words.contains(mDomainKeyWords)) {
                SpiDepsApi.log("engine play domain tts task: $taskId ~ $words")
                mSpeechSynthesizer.synthesizeDomainVoice(words, null, SynthesizerListener(taskId, listener, mTaskCallback))
            } else {
                SpiDepsApi.log("engine play tts task: $taskId ~ $words")
                mSpeechSynthesizer.synthesizeAndSpeak(words, true, SynthesizerListener(taskId, listener, mTaskCallback))
            }

    /**
     * A negative id stops whatever is playing; a positive id must match the current task; 0 never
     * cancels. Returns the id, or null if nothing was cancelled.
     */
    fun cancel(id: Int): Int? = if ((id > 0 && mCurrentTaskId > 0 && mCurrentTaskId == id) || id < 0) {
                                    SpiDepsApi.log("engine cancel $id")
                                    mTaskCallback?.onStart(id)
                                    mSpeechSynthesizer.cancel()

                                    id
                                } else {
                                    null
                                }

    @Synchronized
    fun release() {
        mSpeechSynthesizer.releaseSynthesizer()
    }
}

/*
 * Lazily builds a TextToSpeechSynthesizer on the first play, reuses it afterwards, and forwards
 * cancel, release and listener calls to it. The listener is stored so that a synthesizer created
 * later still receives it.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context

import com.didi.sdk.foundation.tts.TtsTaskLifecycleCallback

object TtsPlayer {
    private var mSpeechEngine: TextToSpeechSynthesizer? = null

    /**
     * init must run before the first play, or reading this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    private var mListener: TtsTaskLifecycleCallback? = null

    @Synchronized
    fun init(context: Context) {
       mContext = context.applicationContext
    }

    fun play(text: String, taskId: Int, listener: Listener): Boolean {
        val prepared = mSpeechEngine ?: TextToSpeechSynthesizer(mContext).apply { init(); setTaskLifecycleListener(mListener); mSpeechEngine = this }
        return prepared.play(text, taskId, listener)
    }

    /**
     * Cancel and release catch any Throwable and return null instead. Both do nothing before the
     * first play.
     */
    fun cancel(taskId: Int) = try {
        mSpeechEngine?.cancel(taskId)
    } catch (thr: Throwable) {
        null
    }

    fun release() = try {
        mSpeechEngine?.release()
    } catch (thr: Throwable) {
        null
    }

    fun setTaskLifecycleListener(callback: TtsTaskLifecycleCallback?) {
        mListener = callback
        mSpeechEngine?.run {
            setTaskLifecycleListener(callback)
        }
    }

    interface Listener {
        fun onSegmentError(id: Int)
        fun onNewSegmentComplete(id: Int)
        fun onTTSPlayerError(id: Int)
    }
}

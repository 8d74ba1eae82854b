package com.didi.sdk.foundation.tts.task

import android.content.Context
import com.didi.sdk.foundation.tts.PlayStateListener
import com.didi.sdk.foundation.tts.engine.AudioPlayer
import com.didi.sdk.foundation.tts.engine.TtsPlayer
import com.didi.sdk.foundation.tts.queue.Priority
import java.io.File

/**
 * One prompt task: its pieces (a text spoken by the speech engine, a raw audio resource id, audio
 * bytes or an audio file, or a list of these in order) are played one after the other.
 */
abstract class CommonPlayTask(
    val context: Context,
    val priority: Priority,
    val data: PlayData,
    private val listener: PlayStateListener?,
    val eventId: String?,
    val businessType: String?,
    val extInfo: String?
) {

    /** What to play: Int, String, ByteArray, File, or a list of PlayData. */
    class PlayData(val data: Any)

    private var pieces: Iterator<Any> = emptyList<Any>().iterator()
    private var onEnd: (() -> Unit)? = null

    /** Plays the pieces; [onEnd] runs once, when they are played, one fails, or the task stops. */
    fun start(onEnd: () -> Unit) {
        this.onEnd = onEnd
        val all = data.data
        pieces = (if (all is List<*>) all.mapNotNull { (it as? PlayData)?.data } else listOf(all)).iterator()
        listener?.onStart(hashCode())
        playNext()
    }

    fun stop() {
        TtsPlayer.cancel(hashCode())
        end(false)
    }

    private fun playNext() {
        if (onEnd == null) return
        if (!pieces.hasNext()) {
            end(true)
            return
        }
        val piece = pieces.next()
        if (piece is String) {
            if (!TtsPlayer.play(piece, hashCode(), speechListener)) end(false)
            return
        }
        val player = AudioPlayer(audioCallback)
        when (piece) {
            is Int -> player.play(context, piece)
            is ByteArray -> player.play(context, piece)
            is File -> player.play(context, piece.path)
            else -> playNext()
        }
    }

    private fun end(played: Boolean) {
        val done = synchronized(this) { onEnd?.also { onEnd = null } } ?: return
        listener?.onFinish(hashCode(), played)
        done()
    }

    private val speechListener = object : TtsPlayer.Listener {
        override fun onSegmentError(id: Int) = end(false)
        override fun onNewSegmentComplete(id: Int) = playNext()
        override fun onTTSPlayerError(id: Int) = end(false)
    }

    private val audioCallback = object : AudioPlayer.PlayerCallback {
        override fun onFinished(retCode: Int) = playNext()
        override fun onError(errorCode: Int) = end(false)
    }
}

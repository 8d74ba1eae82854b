/*
 * Small working replacement for the speech synthesizer kit's entry point (outside code that no
 * registry serves): it hands the work on to the project's own synthesis and playback,
 * SynthesizerSource (text to audio chunks) and QueuePlayer (chunks to the audio track). One
 * utterance at a time: another while one is speaking answers ERR_BUSY.
 */
package com.didi.speechsynthesizer;

import android.content.Context;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.data.source.SynthesizerSource;
import com.didi.speechsynthesizer.hundredthirtysixkfhbxuvo.BasePlayer;
import com.didi.speechsynthesizer.hundredthirtysixkfhbxuvo.PlayerListener;
import com.didi.speechsynthesizer.player.impl.QueuePlayer;

public final class SpeechSynthesizer {

    public static final int ERR_NOT_INITIALIZED = 2001;
    public static final int ERR_BUSY = 2003;

    private final Context context;
    private final SynthesizerConfig synthConfig = new SynthesizerConfig();
    private final PlayerConfig playerConfig = new PlayerConfig();
    private SynthesizerSource source;
    private QueuePlayer player;
    private SpeechSynthesizerListener current;

    private SpeechSynthesizer(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The mode is not used: synthesis is always on the device. */
    public static SpeechSynthesizer newInstance(int mode, Context context, SpeechSynthesizerListener listener) {
        return new SpeechSynthesizer(context);
    }

    /** Parameters go to both the synthesis and the playback settings. */
    public void setParam(String key, Object value) {
        synthConfig.setParam(key, value);
        playerConfig.setParam(key, value);
    }

    public synchronized int initEngine() {
        if (source == null) {
            source = new SynthesizerSource(context, synthConfig);
        }
        return 0;
    }

    public int synthesizeAndSpeak(String text, boolean fromCache, SpeechSynthesizerListener listener) {
        return speak(text, listener);
    }

    /** Domain voices speak with the same engine. */
    public int synthesizeDomainVoice(String text, String domain, SpeechSynthesizerListener listener) {
        return speak(text, listener);
    }

    private synchronized int speak(String text, final SpeechSynthesizerListener listener) {
        if (source == null) {
            return ERR_NOT_INITIALIZED;
        }
        if (current != null) {
            return ERR_BUSY;
        }
        current = listener;
        // each utterance has a buffer of its own, so an ended player's writer never takes the next one's chunks
        final SynthesizerSource own = new SynthesizerSource(context, synthConfig);
        source = own;
        own.synthesize(text, text);
        player = new QueuePlayer(own, playerConfig, new PlayerListener() {
            @Override
            public void onPlayerStart(BasePlayer p) {
                if (listener != null) {
                    listener.onSpeechStart();
                }
            }

            @Override
            public void onPlayerPlaying(BasePlayer p) {
            }

            @Override
            public void onPlayerPause(BasePlayer p) {
            }

            @Override
            public void onPlayerWrite(BasePlayer p, byte[] data, int written) {
            }

            @Override
            public void onPlayerFinished(BasePlayer p) {
                if (finish(p, own, listener) && listener != null) {
                    listener.onSpeechFinish();
                }
            }
        });
        player.play();
        return 0;
    }

    /** Ends the utterance of this player's listener; false if it was cancelled meanwhile. */
    private synchronized boolean finish(BasePlayer p, SynthesizerSource own, SpeechSynthesizerListener listener) {
        p.stop();
        // lets the player's writer, which waits for one more chunk, see the stop
        own.write(new byte[0]);
        if (current != listener || player != p) {
            return false;
        }
        current = null;
        player = null;
        return true;
    }

    public synchronized void cancel() {
        if (player != null) {
            player.stop();
            source.cancel();
            source.write(new byte[0]);
            player = null;
        }
        current = null;
    }

    public synchronized void releaseSynthesizer() {
        cancel();
        if (source != null) {
            source.release();
            source = null;
        }
    }
}

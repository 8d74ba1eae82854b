package com.didi.safety.onesdk.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.didi.safety.onesdk.audio.PlayerListener;

/**
 * The collection kit's prompt player: one prompt at a time (a new one stops the last); the
 * completion listener and the kit's player listener hear a prompt end.
 */
public class SoundPlayer {
    private final Context context;
    private MediaPlayer player;
    private MediaPlayer.OnCompletionListener completionListener;
    private PlayerListener listener;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    public void play(int resId) {
        release();
        player = MediaPlayer.create(context, resId);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        player.start();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /** The prompt playing stops (the player is kept). */
    public void stopPlayback() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

package com.didichuxing.dfbasesdk.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.didichuxing.dfbasesdk.ContextHolder;

/**
 * The base kit's prompt player: one sound resource at a time, the one playing stopped first.
 */
public final class SoundPlayer {

    private static final SoundPlayer INSTANCE = new SoundPlayer();
    private MediaPlayer player;

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void play(int resId) {
        Context context = ContextHolder.getContext();
        if (context == null) {
            return;
        }
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(context, resId);
        if (player != null) {
            player.start();
        }
    }
}

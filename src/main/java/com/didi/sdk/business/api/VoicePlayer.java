// The business kit's voice player: plays a prompt's recorded voice from its address on the given
// audio stream, and reports the play as the prompt's statistics event (when it names one).
package com.didi.sdk.business.api;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class VoicePlayer {
    private static final VoicePlayer INSTANCE = new VoicePlayer();

    private MediaPlayer player;

    private VoicePlayer() {
    }

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    /** Plays the voice at url (a newer one stops the one playing). */
    public synchronized void playUrl(String url, int streamType, String eventId, String params) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> release(mp));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.getInstance().error("VoicePlayer: " + e);
            release(mediaPlayer);
            return;
        }
        if (!TextUtils.isEmpty(eventId)) {
            Map<String, Object> map = new HashMap<>();
            map.put("params", params);
            EventTracker.getInstance().trackEvent(eventId, map);
        }
    }

    public synchronized void stop() {
        if (player != null) {
            release(player);
        }
    }

    private synchronized void release(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        if (player == mediaPlayer) {
            player = null;
        }
    }
}

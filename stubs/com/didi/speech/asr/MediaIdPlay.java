/*
 * Small working replacement for the speech kit's prompt-sound player (outside code that no
 * registry serves): plays a raw resource and reports its end; an id of -1 plays nothing.
 */
package com.didi.speech.asr;

import android.content.Context;
import android.media.MediaPlayer;

public final class MediaIdPlay {

    private MediaIdPlay() {
    }

    public static void playCallBack(Context context, int soundId, final PlayCallback callback) {
        MediaPlayer player = soundId > 0 ? MediaPlayer.create(context, soundId) : null;
        if (player == null) {
            if (callback != null) {
                callback.completion();
            }
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                if (callback != null) {
                    callback.completion();
                }
            }
        });
        player.start();
    }
}

package com.didichuxing.security.ocr;

import android.content.Context;
import android.media.MediaPlayer;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/**
 * One OCR capture: the card it is for (as the guide answer gives it) and its prompt sounds, one at
 * a time.
 */
public class DetectSession {

    private final Context context;
    private final GuideResponseResult.Card cardInfo;
    private MediaPlayer player;

    public DetectSession(Context context, GuideResponseResult.Card cardInfo) {
        this.context = context.getApplicationContext();
        this.cardInfo = cardInfo;
    }

    public GuideResponseResult.Card getCardInfo() {
        return cardInfo;
    }

    /** Plays a sound resource, stopping the one playing. */
    public void playSound(int resId) {
        release();
        player = MediaPlayer.create(context, resId);
        if (player != null) {
            player.start();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

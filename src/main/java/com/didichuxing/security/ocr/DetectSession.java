package com.didichuxing.security.ocr;

import android.content.Context;
import android.graphics.RectF;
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
    /** The capture frame on the image, as fractions of its width and height; the whole image until set. */
    private RectF frame = new RectF(0f, 0f, 1f, 1f);

    public DetectSession(Context context, GuideResponseResult.Card cardInfo) {
        this.context = context.getApplicationContext();
        this.cardInfo = cardInfo;
    }

    public GuideResponseResult.Card getCardInfo() {
        return cardInfo;
    }

    public void setFrame(RectF frame) {
        this.frame = frame;
    }

    /** The box (x1, y1)-(x2, y2) of an image width x height lies inside the capture frame. */
    public boolean isInsideFrame(int width, int height, float x1, float y1, float x2, float y2) {
        return x1 >= frame.left * width && y1 >= frame.top * height
                && x2 <= frame.right * width && y2 <= frame.bottom * height;
    }

    /** Plays a sound resource, stopping the one playing. */
    public void playSound(int resId) {
        release();
        player = MediaPlayer.create(context, resId);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (player == mp) {
                        player = null;
                    }
                    mp.release();
                }
            });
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

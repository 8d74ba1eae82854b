package com.didichuxing.security.ocr;

import android.widget.TextView;
import android.widget.Toast;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/**
 * Runs an OCR capture's steps: it holds the capture's session and shows the steps' tips on the
 * page's tip view. Its strategies (the door-god kind) read it as their engine: the card's config,
 * the frame check, the box's score and the sounds, and the best frame it keeps.
 */
public class DetectController {

    private final DetectSession session;
    private final TextView tipView;
    private Candidate saved;

    public DetectController(DetectSession session, TextView tipView) {
        this.session = session;
        this.tipView = tipView;
    }

    public DetectSession getSession() {
        return session;
    }

    /** Shows a tip on the page; type is the tip's kind (0 a plain tip), each kind shown as text. */
    public void showTip(String tip, int type) {
        tipView.setText(tip);
    }

    /** A toast on the page; duration as Toast takes it (0 short). */
    public void showToast(String msg, int duration) {
        Toast.makeText(tipView.getContext(), msg, duration).show();
    }

    /** The capture's engine as the strategies name it: this controller. */
    public DetectController getEngine() {
        return this;
    }

    public GuideResponseResult.Card getConfig() {
        return session.getCardInfo();
    }

    public void playSound(int resId) {
        session.playSound(resId);
    }

    public boolean isInRect(int width, int height, float x1, float y1, float x2, float y2) {
        return session.isInsideFrame(width, height, x1, y1, x2, y2);
    }

    /** The box's share of the image (area over area): small when the card is far, large when close. */
    public float getScore(int width, int height, float x1, float y1, float x2, float y2) {
        return Math.abs((x2 - x1) * (y2 - y1)) / ((float) width * height);
    }

    /** Keeps the best frame of a good run. */
    public void saveImage(DetectResultBean result, byte[] imageData) {
        saved = new Candidate(result, imageData);
    }

    /** A frame and its detection result. */
    public static class Candidate {
        public final DetectResultBean result;
        public final byte[] imageData;

        public Candidate(DetectResultBean result, byte[] imageData) {
            this.result = result;
            this.imageData = imageData;
        }
    }
}

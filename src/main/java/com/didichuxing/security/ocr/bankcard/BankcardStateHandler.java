/*
 * Turns each bankcard detection result into a capture state, plus the hints, state indices and
 * sounds that go with that state. onDetectResult stores the state in a field that isOk,
 * getHintText and getStateIndex only read, so those calls reflect the latest frame that
 * onDetectResult accepted. Results are also ranked by quality, and cropBitmap cuts an image down
 * to the detected card box.
 */
package com.didichuxing.security.ocr.bankcard;

import android.graphics.Bitmap;

import com.didi.safety.onesdk.effects.ImageCropper;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.BankcardResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner.BankcardDetectBean;
import com.didichuxing.security.ocr.DetectController;
import com.didichuxing.security.ocr.DetectStateBase;
import com.didichuxing.security.ocr.R;

public class BankcardStateHandler extends DetectStateBase {
    /**
     * These are internal state codes; getStateIndex maps them to a different numbering (ok 0, too
     * close 2, too far 3, not full 4, others 1).
     */
    private final int stateOk = 0;
    private final int stateDetected = 1;
    private final int stateNoCard = 2;
    private final int stateNotFull = 3;
    private final int stateTooFar = 4;
    private final int stateTooClose = 5;
    private int state;

    public BankcardStateHandler(DetectController controller) {
        super(controller);
    }

    @Override
    public void showAdjustHint() {
        controller.showToast(OneSdkManager.getString(R.string.safety_onesdk_please_adjust_bankcard), 0);
    }

    @Override
    public boolean isModelDisabled() {
        return !controller.getSession().getCardInfo().algoModelSwitch;
    }

    @Override
    public boolean onDetectResult(DetectResultBean detectResultBean, int width, int height, boolean disabled) {
        // Returns true when there is no bankcard result or its flag is neither 0 nor 1; in those
        // cases the state from the previous frame stays in place.
        if (detectResultBean == null) {
            return true;
        }
        BankcardResultBean bankcardResultBean = detectResultBean.bankcardResultBean;
        if (bankcardResultBean == null) {
            return true;
        }
        if (1 == bankcardResultBean.result_flag) {
            updateState(detectResultBean, width, height);
            return false;
        } else if (bankcardResultBean.result_flag == 0) {
            updateState(detectResultBean, width, height);
            return false;
        }
        return true;
    }

    private void updateState(DetectResultBean detectResultBean, int width, int height) {
        // Defaults to stateDetected, which gives no hint text; each branch below overwrites it.
        state = stateDetected;
        if (detectResultBean == null) return;
        BankcardResultBean bankcardResultBean = detectResultBean.bankcardResultBean;
        if (bankcardResultBean == null) return;
        if (1 == bankcardResultBean.result_flag) {
            // Only the first detection box is considered.
            BankcardDetectBean bankcardDetectBean = bankcardResultBean.detection_result[0];
            // A complete card is judged by size only if its box lies inside the session's frame; a
            // null box skips the frame test and counts as inside.
            if (1 == bankcardResultBean.complete && (bankcardDetectBean == null || controller.getSession().isInsideFrame(width, height, bankcardDetectBean.x1, bankcardDetectBean.y1, bankcardDetectBean.x2, bankcardDetectBean.y2))) {
                // Size is judged by ratio. For example, 0.10 is too far, 0.60 is too close, and
                // 0.30 is within the accepted range of 0.16 to 0.53 inclusive.
                if (bankcardResultBean.ratio < 0.16f) {
                    state = stateTooFar;
                } else if (bankcardResultBean.ratio > 0.53f) {
                    state = stateTooClose;
                } else {
                    state = stateOk;
                }
            } else {
                // An incomplete card and a box outside the frame both give stateNotFull.
                state = stateNotFull;
            }
        } else if (bankcardResultBean.result_flag == 0) {
            state = stateNoCard;
        }
    }

    @Override
    public boolean isOk(DetectResultBean detectResultBean, int width, int height) {
        return state == stateOk;
    }

    @Override
    public String getHintText(DetectResultBean detectResultBean, int width, int height) {
        String text = null;
        switch (state) {
            // stateOk and stateDetected both return null, meaning no hint.
            case stateDetected:
                break;
            case stateNoCard:
            case stateNotFull:
                text = OneSdkManager.getString(R.string.safety_onesdk_please_adjust_bankcard);
                break;
            case stateTooFar:
                // Asking for the hint in these two states also plays a sound, so every call plays
                // it again.
                controller.getSession().playSound(R.raw.safety_god_sound_too_far);
                text = OneSdkManager.getString(R.string.safety_onesdk_too_far);
                break;
            case stateTooClose:
                controller.getSession().playSound(R.raw.safety_god_sound_too_close);
                text = OneSdkManager.getString(R.string.safety_onesdk_too_close);
                break;
        }
        return text;
    }

    @Override
    public int getStateIndex(DetectResultBean detectResultBean, int width, int height) {
        // stateDetected, stateNoCard and any unlisted value keep the default index 1.
        int stateIndex = 1;
        switch (state) {
            case stateOk:
                stateIndex = 0;
                break;
            case stateDetected:
                break;
            case stateNoCard:
                break;
            case stateNotFull:
                stateIndex = 4;
                break;
            case stateTooFar:
                stateIndex = 3;
                break;
            case stateTooClose:
                stateIndex = 2;
                break;
        }
        return stateIndex;
    }

    @Override
    public boolean isBetterThan(DetectResultBean left, DetectResultBean right) {
        // With right null the answer is false, and with only left null it is true. Otherwise left
        // wins when its quality number is smaller; for example, 0.2 beats 0.5.
        if (right == null) return false;
        if (left == null) return true;
        return left.bankcardResultBean.quality < right.bankcardResultBean.quality;
    }

    @Override
    public void playRecognizeSound() {
        controller.getSession().playSound(R.raw.safety_god_sound_step_recognize);
    }

    @Override
    public void playUploadSound() {
        controller.getSession().playSound(R.raw.safety_god_sound_step_upload);
    }

    @Override
    public Bitmap cropBitmap(Bitmap src, Bitmap full, DetectResultBean resultBean) {
        // Returns src itself when there is no result, no detection array or a null first box;
        // otherwise the first box's corners go to ImageCropper.crop.
        Bitmap output = src;
        if (resultBean != null && resultBean.bankcardResultBean != null && resultBean.bankcardResultBean.detection_result != null) {
            BankcardDetectBean bankcardDetectBean = resultBean.bankcardResultBean.detection_result[0];
            if (bankcardDetectBean != null) {
                output = ImageCropper.crop(output, bankcardDetectBean.x1, bankcardDetectBean.y1, bankcardDetectBean.x2, bankcardDetectBean.y2);
            }
        }
        return output;
    }
}

/*
 * Guides a camera capture by turning each frame's detection result into one state and then into
 * tips, sounds and status codes. processResult checks that a result carries detection, quality and
 * screen sub-results and runs updateState, which stores the verdict in the state field.
 * isDetected, getStateMessage and getStateCode only read that field, so they reflect whichever
 * frame processResult last accepted. Blur, reflection and other failure counters build up until
 * resetCounters and choose the text in getFailMessage. The configured algoType picks card, car or
 * special behaviour in tips, sounds and quality checks.
 */
package com.didichuxing.security.ocr.doorgod;

import android.graphics.Bitmap;

import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.safety.onesdk.effects.ImageCropper;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.doorgod.DoorGodResultBean;
import com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner.DoorGodDetectBean;
import com.didichuxing.security.ocr.BaseDetectStrategy;
import com.didichuxing.security.ocr.R;
import com.didichuxing.security.ocr.DetectController;

public class DoorGodDetectStrategy extends BaseDetectStrategy {
    /**
     * Internal state values; getStateCode maps them to separate outward codes, e.g. STATE_BLUR 6
     * becomes 8.
     */
    private final int STATE_NONE = 0;
    private final int STATE_OK = 1;
    private final int STATE_WRONG_LABEL = 2;
    private final int STATE_NOT_IN_RECT = 3;
    private final int STATE_TOO_FAR = 4;
    private final int STATE_TOO_CLOSE = 5;
    private final int STATE_BLUR = 6;
    private final int STATE_REFLECT = 7;
    private final int STATE_TOO_DARK = 8;
    private final int STATE_NO_DOOR = 9;
    /**
     * Incremented by updateState and cleared only by resetCounters; getFailMessage compares the
     * three to choose a message.
     */
    private int reflectCount;
    private int blurCount;
    private int failCount;
    /**
     * In updateBest these are the newest and the previous buffered frame, ordered by arrival and
     * not by quality.
     */
    private DetectResultBean bestResult, secondResult;
    private byte[] bestImageData, secondImageData;
    /**
     * Starts at 0, which is STATE_NONE, until the first accepted frame.
     */
    private int state;
    /**
     * Only recomputed when a frame passes every earlier check in updateState; otherwise it keeps
     * an older value.
     */
    private float score;
    /**
     * Running maximum of screen license_score, raised in updateScreenResults and read by
     * getMaxLicenseScore.
     */
    private float maxLicenseScore;

    public DoorGodDetectStrategy(DetectController detectController) {
        super(detectController);
    }

    @Override
    public void showPrompt() {
        // Resetting here ties the license maximum to the current prompt.
        maxLicenseScore = 0f;
        if (isCarAlgo()) {
            controller.getEngine().showTip(OneSdkManager.getString(R.string.safety_onesdk_please_place_car_in_detect_rect), 0);
        } else if (isSpecialAlgo()) {
            controller.getEngine().showTip(OneSdkManager.getString(R.string.safety_god_taxi_capture_require), 0);
            controller.getEngine().playSound(R.raw.safe_god_sound_collectpg_focus);
        } else {
            // Types that are neither car nor special get a tip built around the config's
            // cardImgDesc.
            controller.getEngine().showTip("请将" + controller.getEngine().getConfig().cardImgDesc + "完整置于拍摄框内", 0);
            controller.getEngine().playSound(R.raw.safety_god_sound_pos_not_centered);
        }
    }

    @Override
    public boolean isAlgoModelDisabled() {
        return !controller.getEngine().getConfig().algoModelSwitch;
    }

    @Override
    public boolean processResult(DetectResultBean detectResultBean, int width, int height, boolean b) {
        // Returns false after updating state; returns true when any sub-result is missing, leaving
        // state as set by an earlier frame.
        if (detectResultBean != null && detectResultBean.doorGodResultBean != null && detectResultBean.doorGodResultBean.detection_result != null && detectResultBean.doorGodResultBean.quality_result != null && detectResultBean.doorGodResultBean.screen_result != null) {
            updateState(detectResultBean, width, height, b);
            return false;
        }
        return true;
    }

    private void updateState(DetectResultBean detectResultBean, int w, int h, boolean b) {
        // An empty detection_result gives STATE_NONE without touching failCount.
        if (detectResultBean != null && detectResultBean.doorGodResultBean != null && detectResultBean.doorGodResultBean.detection_result != null && detectResultBean.doorGodResultBean.detection_result.length > 0) {
            DoorGodResultBean r = detectResultBean.doorGodResultBean;
            // Checks run in order and the first match wins, so a wrong label hides any quality
            // problem; a negative label counts as nothing found.
            if (r.detection_result[0].label < 0) {
                state = STATE_NONE;
                ++failCount;
            } else if (r.detection_result[0].label != controller.getEngine().getConfig().algoType) {
                state = STATE_WRONG_LABEL;
                ++failCount;
            } else if (isCarAlgo() && r.outLook_result != null && r.outLook_result.prob_closedoor > 0.99) {
                state = STATE_NO_DOOR;
                ++failCount;
            } else if (isCarAlgo() && r.outLook_result != null && r.outLook_result.prob_dark > 0.99) {
                state = STATE_TOO_DARK;
                ++failCount;
            } else if (hasLowConfidence(r, b)) {
                state = STATE_NONE;
                ++failCount;
            } else if (!controller.getEngine().isInRect(w, h, r.detection_result[0].x1, r.detection_result[0].y1, r.detection_result[0].x2, r.detection_result[0].y2)) {
                state = STATE_NOT_IN_RECT;
                ++failCount;
            } else if (isBlurred(r)) {
                state = STATE_BLUR;
                ++blurCount;
            } else if (isReflective(r)) {
                state = STATE_REFLECT;
                ++reflectCount;
            } else {
                // The frame is OK only when score lies strictly between toFarScore and
                // toCloseScore; e.g. with 0.3 and 0.8, a score of 0.5 is OK while exactly 0.3 is
                // too far.
                score = controller.getEngine().getScore(w, h, r.detection_result[0].x1, r.detection_result[0].y1, r.detection_result[0].x2, r.detection_result[0].y2);
                if (score <= controller.getEngine().getConfig().toFarScore) {
                    state = STATE_TOO_FAR;
                    ++failCount;
                } else if (score >= controller.getEngine().getConfig().toCloseScore) {
                    state = STATE_TOO_CLOSE;
                    ++failCount;
                } else {
                    state = STATE_OK;
                }
            }
        } else {
            state = STATE_NONE;
        }
    }

    @Override
    public boolean isDetected(DetectResultBean detectResultBean, int width, int height) {
        // Both arguments are ignored; the answer comes from the state stored by the last
        // processResult.
        return (STATE_OK == state);
    }

    @Override
    public String getStateMessage(DetectResultBean b, int w, int h) {
        // Several cases play a sound while building the message, so each call repeats the sound;
        // STATE_OK falls to default and yields null.
        switch (state) {
            case STATE_WRONG_LABEL:
                // Only algoType 3 and 5 get a wrong-label sound; other types get text only.
                if (3 == controller.getEngine().getConfig().algoType) {
                    controller.getEngine().playSound(R.raw.safety_god_sound_wrong_label_x1);
                } else if (5 == controller.getEngine().getConfig().algoType) {
                    controller.getEngine().playSound(R.raw.safety_god_sound_wrong_label_x2);
                }
                return isCarAlgo() ? OneSdkManager.getString(R.string.safety_onesdk_detection_error_msg_car) : OneSdkManager.getString(R.string.safety_onesdk_detection_wrong_card);
            case STATE_NOT_IN_RECT:
                return isCarAlgo() ? OneSdkManager.getString(R.string.safety_onesdk_confirm_car_in_detect_rect) : OneSdkManager.getString(R.string.safety_onesdk_please_adjust_card);
            case STATE_TOO_FAR:
                controller.getEngine().playSound(R.raw.safety_god_sound_too_far);
                return OneSdkManager.getString(R.string.safety_onesdk_too_far);
            case STATE_TOO_CLOSE:
                controller.getEngine().playSound(R.raw.safety_god_sound_too_close);
                return OneSdkManager.getString(R.string.safety_onesdk_too_close);
            case STATE_BLUR:
                controller.getEngine().playSound(R.raw.safety_god_sound_no_good_quality_b);
                return OneSdkManager.getString(R.string.safety_onesdk_image_too_blur);
            case STATE_REFLECT:
                controller.getEngine().playSound(R.raw.safety_god_sound_no_good_quality_r);
                return OneSdkManager.getString(R.string.safety_onesdk_image_reflect_light);
            case STATE_TOO_DARK:
                controller.getEngine().playSound(R.raw.safety_god_sound_no_good_quality_c1_toodark);
                return OneSdkManager.getString(R.string.safety_onesdk_please_place_in_bright);
            case STATE_NO_DOOR:
                controller.getEngine().playSound(R.raw.safety_god_sound_no_good_quality_c1_nocarnodoor);
                return OneSdkManager.getString(R.string.safety_onesdk_please_opendoor);
            case STATE_NONE:
                return isCarAlgo() ? OneSdkManager.getString(R.string.safety_onesdk_please_place_car_in_detect_rect) : OneSdkManager.getString(R.string.safety_onesdk_please_adjust_card);
            default:
                return null;
        }
    }

    @Override
    public int getStateCode(DetectResultBean b, int width, int height) {
        // STATE_OK and any unknown value fall into default and share code 10 with STATE_NONE.
        switch (state) {
            case STATE_NONE:
                return 10;
            case STATE_WRONG_LABEL:
                return 1;
            case STATE_NOT_IN_RECT:
                return 5;
            case STATE_TOO_FAR:
                return 3;
            case STATE_TOO_CLOSE:
                return 2;
            case STATE_BLUR:
                return 8;
            case STATE_REFLECT:
                return 9;
            case STATE_TOO_DARK:
                return 12;
            case STATE_NO_DOOR:
                return 11;
            default:
                return 10;
        }
    }

    @Override
    public DetectController.Candidate[] updateScreenResults(DetectController.Candidate[] ca, DetectResultBean result, byte[] imageData) {
        // The license maximum is raised even for frames that then fall below the
        // screenLicenseScore threshold.
        if (imageData != null && result != null && result.doorGodResultBean != null && result.doorGodResultBean.screen_result != null) {
            if (result.doorGodResultBean.screen_result.license_score > maxLicenseScore) {
                maxLicenseScore = result.doorGodResultBean.screen_result.license_score;
            }
            // Slot 0 holds the highest screen_score and slot 1 the runner-up; e.g. with [0.9,
            // 0.5], a new 0.7 replaces slot 1, while a new 0.9 takes slot 0, moves the old 0.9 to
            // slot 1 and drops 0.5.
            if (result.doorGodResultBean.screen_result.license_score < controller.getEngine().getConfig().screenLicenseScore) {
                return ca;
            } else if (ca == null) {
                // A null array is replaced by a fresh two-slot array, which the caller must keep
                // from the return value.
                ca = new DetectController.Candidate[] {
                        new DetectController.Candidate(result, imageData), null
                };
            } else if (ca[0] == null) {
                ca[0] = new DetectController.Candidate(result, imageData);
            } else if (result.doorGodResultBean.screen_result.screen_score >= ca[0].result.doorGodResultBean.screen_result.screen_score) {
                ca[1] = ca[0];
                ca[0] = new DetectController.Candidate(result, imageData);
            } else if (ca[1] == null) {
                ca[1] = new DetectController.Candidate(result, imageData);
            } else if (result.doorGodResultBean.screen_result.screen_score > ca[1].result.doorGodResultBean.screen_result.screen_score) {
                ca[1] = new DetectController.Candidate(result, imageData);
            }
        }
        return ca;
    }

    @Override
    public float getMaxLicenseScore() {
        return maxLicenseScore;
    }

    @Override
    public boolean isBetterQuality(DetectResultBean origin, DetectResultBean compared) {
        // True means the second argument is better: it has quality data and the first lacks it or
        // has a strictly lower prob_qualityCar, so equal scores give false.
        return (null != compared && null != compared.doorGodResultBean && null != compared.doorGodResultBean.quality_result) &&
                (origin == null || origin.doorGodResultBean == null || origin.doorGodResultBean.quality_result == null || origin.doorGodResultBean.quality_result.prob_qualityCar < compared.doorGodResultBean.quality_result.prob_qualityCar);
    }

    @Override
    public void resetCounters() {
        // Clears all three counters and plays the recognition sound.
        reflectCount = 0;
        blurCount = 0;
        failCount = 0;
        controller.getEngine().playSound(R.raw.safety_god_sound_step_recognize);
    }

    // Collects three consecutive frames, then saves the older frame that beats both others in quality.
    @Override
    public boolean updateBest(boolean b, DetectResultBean detectResultBean, byte[] imageData) {
        // A false flag drops the buffer; the method returns true while it is still buffering and
        // false once it has decided or reset.
        if (!b) {
            secondResult = null;
            bestResult = null;
            secondImageData = null;
            bestImageData = null;
            return false;
        }
        if (bestResult == null) {
            bestResult = detectResultBean;
            bestImageData = imageData;
            return true;
        }
        if (secondResult == null) {
            secondResult = bestResult;
            secondImageData = bestImageData;
            bestResult = detectResultBean;
            bestImageData = imageData;
            return true;
        }
        // On the third call bestResult is the middle frame and is saved only if its
        // prob_qualityCar strictly beats both others; failing that, the oldest frame is saved if
        // it beats both, so the newest is never saved and ties save nothing.
        if (isBetterQuality(detectResultBean, bestResult) && isBetterQuality(secondResult, bestResult)) {
            controller.saveImage(bestResult, bestImageData);
        } else if (isBetterQuality(detectResultBean, secondResult) && isBetterQuality(bestResult, secondResult)) {
            controller.saveImage(secondResult, secondImageData);
        }
        // The buffer is cleared after every decision, so the next call starts a new group of
        // three.
        secondResult = null;
        bestResult = null;
        secondImageData = null;
        bestImageData = null;
        return false;
    }

    @Override
    public boolean shouldCheckScreen(int uploadTimes) {
        // Screen checks run only when uploadTimes is 0 or 1 and the screen model switch is on.
        return 2 > uploadTimes && controller.getEngine().getConfig().screenModelSwitch;
    }

    @Override
    public String getFailMessage() {
        // Car types always get the car message, whatever the counters hold.
        if (isCarAlgo()) {
            return OneSdkManager.getString(R.string.safety_onesdk_car_fail_dialog_msg);
        }
        // Ties favour blur; e.g. blur 3, reflect 3, fail 2 gives the blur message, and all zeros
        // also gives it, while reflection needs a strict lead over blur.
        if (blurCount >= reflectCount && blurCount >= failCount) {
            return OneSdkManager.getString(R.string.safety_onesdk_message_blur);
        }
        if (reflectCount > blurCount && reflectCount >= failCount) {
            return OneSdkManager.getString(R.string.safety_onesdk_message_reflect);
        }
        return OneSdkManager.getString(R.string.safety_onesdk_message_not_match);
    }

    @Override
    public int getStrategyType() {
        // Fixed strategy type 1.
        return 1;
    }

    @Override
    public int getReflectCount() {
        return reflectCount;
    }

    @Override
    public int getBlurCount() {
        return blurCount;
    }

    @Override
    public int getFailCount() {
        return failCount;
    }

    @Override
    public void playUploadSound() {
        // Car types 8 and 88 each have their own upload sound; special types 10 and 11 share
        // another.
        int algoType = controller.getEngine().getConfig().algoType;
        if (8 == algoType) {
            controller.getEngine().playSound(R.raw.safety_god_sound_step_upload_c1);
        } else if (88 == algoType) {
            controller.getEngine().playSound(R.raw.safety_god_sound_step_upload_c2);
        } else if (isSpecialAlgo()) {
            controller.getEngine().playSound(R.raw.safe_god_sound_uploadpg);
        } else {
            controller.getEngine().playSound(R.raw.safety_god_sound_step_upload);
        }
    }

    @Override
    public Bitmap cropImage(Bitmap bitmap, Bitmap old, DetectResultBean result) {
        // Without detection data the previous bitmap is returned unchanged; otherwise the new
        // bitmap is cropped to the first box.
        if (result == null || result.doorGodResultBean == null || result.doorGodResultBean.detection_result == null) {
            return old;
        }
        DoorGodDetectBean doorGodDetectBean = result.doorGodResultBean.detection_result[0];
        return ImageCropper.crop(bitmap, doorGodDetectBean.x1, doorGodDetectBean.y1, doorGodDetectBean.x2, doorGodDetectBean.y2);
    }

    private boolean hasLowConfidence(DoorGodResultBean r, boolean b) {
        // Probabilities at or below 0.2 always fail; between 0.2 and dectConf they fail when b is
        // false, and when b is true only for card types whose prob_qualityCar exceeds 0.99.
        if (r.detection_result[0].prob <= 0.2) {
            return true;
        }
        if (r.detection_result[0].prob < controller.getEngine().getConfig().dectConf) {
            if (b) {
                return isCardAlgo() && r.quality_result.prob_qualityCar > 0.99;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Card types are 1, 2, 3, 4, 6 and 7; type 5 is neither card, car nor special in these
     * helpers, so it skips the blur and reflection checks.
     */
    private boolean isCardAlgo() {
        int algoType = controller.getEngine().getConfig().algoType;
        return 6 == algoType || 7 == algoType || 1 == algoType || 2 == algoType || 3 == algoType || 4 == algoType;
    }

    private boolean isBlurred(DoorGodResultBean r) {
        if (null == r.quality_result) {
            return false;
        }
        // `&&` binds tighter than `||`: blurred if prob_blurCar exceeds blurThreshold, or if
        // quality is under 0.05 and blur outweighs reflection; e.g. quality 0.03, blur 0.4 and
        // reflect 0.3 is blurred even under a 0.5 threshold.
        return isCardAlgo() && (
                r.quality_result.prob_blurCar > controller.getEngine().getConfig().blurThreshold ||
                        r.quality_result.prob_qualityCar < 0.05 &&
                                r.quality_result.prob_blurCar > r.quality_result.prob_reflectiveCar
        );
    }

    private boolean isReflective(DoorGodResultBean r) {
        if (null == r.quality_result) {
            return false;
        }
        // This mirrors isBlurred, so when quality is under 0.05 and blur equals reflection,
        // neither fallback condition fires.
        return isCardAlgo() && (
                r.quality_result.prob_reflectiveCar > controller.getEngine().getConfig().reflectiveScore ||
                        r.quality_result.prob_qualityCar < 0.05
                                && r.quality_result.prob_reflectiveCar > r.quality_result.prob_blurCar
        );
    }

    private boolean isCarAlgo() {
        int algoType = controller.getEngine().getConfig().algoType;
        // Car types are 8 and 88.
        return 8 == algoType || 88 == algoType;
    }

    private boolean isSpecialAlgo() {
        int algoType = controller.getEngine().getConfig().algoType;
        // Special types are 10 and 11; showPrompt and playUploadSound give them their own tip and
        // sounds.
        return 11 == algoType || 10 == algoType;
    }
}

/*
 * A detection step that prompts the user to frame the subject in the detect rectangle. showPrompt
 * picks the tip text from the session card's algoType: values 13, 14 and 15 name a specific seat,
 * and any other value uses the card's image description. playPromptSound plays the recognize-step
 * sound through the session.
 */
package com.didichuxing.security.ocr.guide;

import com.didichuxing.security.ocr.R;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didichuxing.security.ocr.DetectController;
import com.didichuxing.security.ocr.DetectStep;

public class CapturePromptPresenter extends DetectStep {

    public CapturePromptPresenter(DetectController controller) {
        super(controller);
    }

    @Override
    public void showPrompt() {
        // algo types 13-15 are seat captures; everything else uses the card description
        if (controller.getSession().getCardInfo().algoType == 13) {
            // Each branch fills the placeholder of the same detect-rect string, here with the
            // localized seat name, and passes 0 as the second showTip argument.
            controller.showTip(OneSdkManager.getString(R.string.safety_onesdk_please_place_in_detect_rect, OneSdkManager.getString(R.string.safety_onesdk_vice_seat)), 0);
        } else if (controller.getSession().getCardInfo().algoType == 14) {
            controller.showTip(OneSdkManager.getString(R.string.safety_onesdk_please_place_in_detect_rect, OneSdkManager.getString(R.string.safety_onesdk_back_left_seat)), 0);
        } else if (controller.getSession().getCardInfo().algoType == 15) {
            controller.showTip(OneSdkManager.getString(R.string.safety_onesdk_please_place_in_detect_rect, OneSdkManager.getString(R.string.safety_onesdk_back_right_seat)), 0);
        } else {
            // Any algoType outside 13-15, including 0, formats cardImgDesc into the string
            // instead.
            controller.showTip(OneSdkManager.getString(R.string.safety_onesdk_please_place_in_detect_rect
                    , controller.getSession().getCardInfo().cardImgDesc), 0);
        }
    }

    @Override
    public void playPromptSound() {
        // The sound goes through the session rather than being played directly.
        controller.getSession().playSound(R.raw.safety_god_sound_step_recognize);
    }
}

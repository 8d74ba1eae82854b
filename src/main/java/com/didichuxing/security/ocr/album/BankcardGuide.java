/*
 * Sets up the guide step for this card flow: the guide sound is chosen from the card name, and the
 * card's album-upload switch is copied into the configuration built by the base class.
 */
package com.didichuxing.security.ocr.album;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.GuideConfig;
import com.didi.safety.onesdk.business.base.BaseParams;
import com.didi.safety.onesdk.business.guide.GuideBase;
import com.didichuxing.security.ocr.R;

public class BankcardGuide extends GuideBase {
    public BankcardGuide(FragmentActivity activity, BaseParams params) {
        super(activity, params);
    }

    @Override
    protected int getSoundResId() {
        // Only the exact name "DZ_X1" selects the first sound; any other name, null included,
        // selects the second.
        return "DZ_X1".equals(params.card.cardName) ? R.raw.safety_god_sound_electronic_xsz : R.raw.safety_god_sound_electronic_jsz;
    }

    @Override
    public GuideConfig buildGuideConfig() {
        GuideConfig guideConfig = super.buildGuideConfig();
        guideConfig.setAlbumUploadSwitch(params.card.albumUploadSwitch);
        return guideConfig;
    }
}

package com.didi.safety.onesdk.business.guide;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.GuideConfig;
import com.didi.safety.onesdk.business.base.BaseParams;

/**
 * The guide of a collection page for one kind of card: the page's activity and parameters, the
 * guide's sound, and the config the page shows the guide with.
 */
public abstract class GuideBase {

    protected final FragmentActivity activity;
    protected final BaseParams params;

    public GuideBase(FragmentActivity activity, BaseParams params) {
        this.activity = activity;
        this.params = params;
    }

    /** The sound played as the guide opens. */
    protected abstract int getSoundResId();

    public GuideConfig buildGuideConfig() {
        GuideConfig config = new GuideConfig();
        config.setSoundResId(getSoundResId());
        return config;
    }
}

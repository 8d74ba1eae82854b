package com.didi.sdk.business.core.modesettings;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.modesettings.view.fragment.ModeSettingFragment;

/** Shows the mode settings page over an activity, and checks and ends it there. */
public final class ModeSettingHelper {
    static final String FRAGMENT_TAG = "mode_setting";

    private ModeSettingHelper() {
    }

    /** Shows the page over the activity unless it is shown there already. */
    public static ModeSettingFragment showPage(FragmentActivity activity) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (shown instanceof ModeSettingFragment) {
            return (ModeSettingFragment) shown;
        }
        ModeSettingFragment fragment = ModeSettingFragment.newInstance();
        fragment.show(activity.getSupportFragmentManager(), FRAGMENT_TAG);
        return fragment;
    }

    /** A page left behind by an activity that is going away is closed with it. */
    public static void checkPage(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            finishPage(activity);
        }
    }

    /** Closes the page shown over the activity, if any, and marks the page gone. */
    public static void finishPage(Activity activity) {
        if (activity instanceof FragmentActivity) {
            Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (shown instanceof ModeSettingFragment && shown.isAdded()) {
                ((ModeSettingFragment) shown).dismissAllowingStateLoss();
            }
        }
        ModeSettingUtil.setPageState(ModeSettingRepository.PAGE_GONE);
    }
}

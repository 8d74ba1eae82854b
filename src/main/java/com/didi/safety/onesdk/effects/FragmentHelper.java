package com.didi.safety.onesdk.effects;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows a fragment over the page's content and takes it away.
 */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    public static void showFragment(FragmentManager manager, Fragment fragment, int enterAnim, int exitAnim) {
        manager.beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
                .add(android.R.id.content, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    public static void removeFragment(Fragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}

package com.peltelin.driver.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a page's fragments in and takes them out: a fragment added goes into the given container of
 * the activity, over what it holds; one removed leaves its manager. Both commit even after the
 * state was saved.
 */
public final class FragmentSwitcher {
    private static final FragmentSwitcher INSTANCE = new FragmentSwitcher();

    private FragmentSwitcher() {
    }

    public static FragmentSwitcher getInstance() {
        return INSTANCE;
    }

    public void addFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}

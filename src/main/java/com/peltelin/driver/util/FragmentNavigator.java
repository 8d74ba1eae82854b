package com.peltelin.driver.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Opens a page as a fragment over an activity's container, on the back stack, and closes it again.
 */
public final class FragmentNavigator {
    private static final FragmentNavigator INSTANCE = new FragmentNavigator();

    private FragmentNavigator() {
    }

    public static FragmentNavigator getInstance() {
        return INSTANCE;
    }

    public void push(FragmentActivity activity, int containerId, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Closes the page: its back stack entry when it has one, else the fragment alone. */
    public void pop(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        FragmentManager manager = fragment.getParentFragmentManager();
        if (manager.findFragmentByTag(fragment.getClass().getName()) == fragment
                && manager.getBackStackEntryCount() > 0) {
            manager.popBackStack(fragment.getClass().getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}

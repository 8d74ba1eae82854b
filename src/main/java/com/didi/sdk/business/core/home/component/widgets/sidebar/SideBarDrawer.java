/*
 * Drives the home side bar: a drawer that stays locked closed until it is opened from code, with a
 * fragment shown inside it. open adds and shows the fragment, then opens the drawer. Once the
 * drawer reports it is open, swiping is unlocked so the user can close it. When it reports closed,
 * close relocks it and hides the fragment. An optional callback hears each open and close after
 * the lock state has been set.
 */
package com.didi.sdk.business.core.home.component.widgets.sidebar;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.util.HomeReporter;
import com.didi.sdk.tools.utils.ActivityUtils;

public class SideBarDrawer implements DrawerLayout.DrawerListener {

    private FragmentActivity activity;
    private final DrawerLayout drawerLayout;
    private final FrameLayout contentContainer;
    private final Fragment sideBarFragment;
    /**
     * Set only from the drawer's opened and closed events, so it stays false while an opening
     * animation is still running.
     */
    private boolean opened;

    private Callback callback;

    /**
     * Mirrors the last show or hide request made on the fragment, even when that commit fails.
     */
    public boolean showing = false;

    public SideBarDrawer(FragmentActivity activity, DrawerLayout drawerLayout, FrameLayout contentContainer) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.contentContainer = contentContainer;
        drawerLayout.addDrawerListener(this);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        this.sideBarFragment = SideBarView.newInstance();
    }

    // Returns true when the back press is not consumed by an open drawer.
    public boolean handleBack() {
        if (opened) {
            // When the drawer is open, the back press is reported as a side bar page show; the
            // drawer itself is not closed here.
            HomeReporter.reportSidebarPageShow(HomeReporter.getPageName(sideBarFragment));
        }
        return !opened;
    }

    public void release() {
        // Drops the activity so the drawer no longer holds it, and stops listening to drawer
        // events.
        activity = null;
        drawerLayout.removeDrawerListener(this);
    }

    public void open() {
        showFragment(true);
        drawerLayout.openDrawer(contentContainer);
    }

    public void close() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        showFragment(false);
    }

    private void showFragment(boolean show) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        FragmentManager fms = activity.getSupportFragmentManager();
        FragmentTransaction ft = fms.beginTransaction();
        // The fragment is added under the "personal_center" tag only when neither it nor another
        // fragment with that tag is in the manager yet.
        if (!sideBarFragment.isAdded() && fms.findFragmentByTag("personal_center") == null) {
            ft.add(R.id.home_drawer_content, sideBarFragment, "personal_center");
        }
        if (show) {
            ft.show(sideBarFragment);
            showing = true;
        } else {
            ft.hide(sideBarFragment);
            showing = false;
        }
        try {
            // Allowing state loss lets the show or hide commit even after the activity has saved
            // its state; any other failure is only logged.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.getInstance().error("Failed to showSideBar. " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        opened = true;
        // Unlocking only once the drawer is fully open lets the user swipe it shut, while it still
        // can't be swiped open from the closed state.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        if (null != callback) {
            callback.callback(true);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        opened = false;
        // Relocks the drawer and hides the fragment before the callback hears of the close.
        close();
        if (null != callback) {
            callback.callback(false);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void callback(boolean opened);
    }
}

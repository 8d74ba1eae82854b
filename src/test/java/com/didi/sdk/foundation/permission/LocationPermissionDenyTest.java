package com.didi.sdk.foundation.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PermissionServiceProvider;
import com.didichuxing.foundation.service.ServiceLoader;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.SignedInStart;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The location permission asked through the permission service after the signed-in start, and denied. */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionDenyTest {

    private ActivityController<FragmentActivity> page;
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /** The caller's listener, as a request's and as a check's. */
    private final class Listener implements PermissionServiceProvider.PermissionListener,
            PermissionServiceProvider.OprationClick {
        @Override
        public void onPermissionGranted(PermissionServiceProvider.Permission permission) {
            heard.add("granted " + permission.getScene());
        }

        @Override
        public void onPermissionDenied(PermissionServiceProvider.Permission permission) {
            heard.add("denied " + permission.getScene());
        }
    }

    private final Listener listener = new Listener();

    @After
    public void tearDown() throws Exception {
        if (page != null) {
            page.pause().stop().destroy();
        }
        SignedInStart.forget();
    }

    /** The system's prompt for the last request, answered no. */
    private void deny() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(page.get()).getLastRequestedPermission();
        page.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListenerHearsTheDenialAndTheGuideOpensTheAppsSettings() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SignedInStart.start(server);
            page = Robolectric.buildActivity(FragmentActivity.class).setup();
            PermissionServiceProvider service = ServiceLoader.load(PermissionServiceProvider.class).get();

            // The home page's check, leading the driver when the permission is off: denied, the listener hears it.
            service.requestPermissionWithOptions(service.getPermissionInfo().getOnHomePageShow(), true, listener);
            assertEquals(List.of("denied 0"), heard);

            // Going online: the denial shows the guide; its "Go to settings" opens the app's settings page.
            service.requestPermission(service.getPermissionInfo().getOnStartOff(), listener);
            deny();
            View settings = settingsButton();
            assertNotNull(settings);
            shadowOf(page.get()).clearNextStartedActivities();
            settings.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(page.get()).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
            assertEquals("package:" + page.get().getPackageName(), opened.getDataString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aDenialFromTheModeSettingsShowsTheGuide() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SignedInStart.start(server);
            page = Robolectric.buildActivity(FragmentActivity.class).setup();
            PermissionServiceProvider service = ServiceLoader.load(PermissionServiceProvider.class).get();

            // The driver's own tap: the denial shows the guide, whose Cancel would tell the listener.
            service.requestPermission(service.getPermissionInfo().getOnClickModeSettings(), listener);
            deny();
            assertNotNull(settingsButton());
            assertEquals(List.of(), heard);
        } finally {
            server.stop();
        }
    }

    /** The "Go to settings" button of the guide shown over the page, or null. */
    private View settingsButton() {
        View settings = null;
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                settings = find(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), "Go to settings");
            }
        }
        return settings;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

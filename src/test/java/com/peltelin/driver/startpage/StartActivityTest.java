package com.peltelin.driver.startpage;

import static org.junit.Assert.assertEquals;
import com.didi.sdk.foundation.net.NetManager;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.other.privacy.PrivacyManager;
import com.peltelin.driver.testing.FastClicks;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

/** The start page routes a launch: to sign-in while nobody is signed in, to the consent first for a link. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @After
    public void withdrawConsent() {
        NetManager.getInstance().init(null);
        PrivacyManager.getInstance().setPrivacyAgreed(false);
        PrivacyManager.getInstance().setPrivacyDialogShown(false);
    }

    @Test
    public void signedOutStartGoesToSignIn() {
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        // what the consented launcher's base start (BaseInit) hands in before the start page
        ApplicationHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(OneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void withLocationOffTheDialogsConfirmOpensTheSettingsAndTheStartGoesOnOnReturn() {
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        ApplicationHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
        ShadowLocationManager location = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        location.setLocationEnabled(false);
        try {
            ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
            // The dialog's second button is its confirm.
            FastClicks.forget();
            DialogFragment dialog = (DialogFragment) start.get().getSupportFragmentManager().getFragments().get(0);
            dialog.requireView().findViewById(com.didi.sdk.business.view.R.id.hh_horizontal_second_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(start.get()).getNextStartedActivity().getAction());

            // The driver turns location on and comes back from the settings page.
            location.setLocationEnabled(true);
            start.pause().stop().restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(OneLoginActivity.class.getName(), shadowOf(start.get()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            location.setLocationEnabled(true);
        }
    }

    @Test
    public void linkBeforeConsentGoesToTheLauncher() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("peltelindriver://home"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class, link).setup().get();

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}

package com.didi.sdk.foundation.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.foundation.passport.sdk.login.LoginHelper;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.peltelin.driver.other.privacy.PrivacyManager;
import com.peltelin.driver.other.privacy.PrivacyProtocolManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start page's login observer hears the sign-in service: past the consent, a sign-in sends the
 * app on to the home page, a sign-out sends the next start to the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginStateBroadcastTest {

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext())
                .unregisterReceiver(PrivacyProtocolManager.INSTANCE);
        PrivacyManager.getInstance().setPrivacyDialogShown(false);
    }

    @Test
    public void signInGoesHomeAndSignOutBackToLogin() {
        Application app = ApplicationProvider.getApplicationContext();
        PrivacyManager.getInstance().setPrivacyDialogShown(true);
        PrivacyProtocolManager.INSTANCE.observeLoginState();

        LoginHelper.setToken("ticket-1");
        Robolectric.buildActivity(OneLoginActivity.class).setup().get().finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PrivacyProtocolManager.LocalStorage.LAUNCHER_SETUP_PAGE_HOME,
                PrivacyProtocolManager.INSTANCE.getLauncherSetupPage());

        LoginHelper.logout(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginHelper.isLoggedIn());
        assertEquals(PrivacyProtocolManager.LocalStorage.LAUNCHER_SETUP_PAGE_LOGIN,
                PrivacyProtocolManager.INSTANCE.getLauncherSetupPage());
    }
}

package com.peltelin.driver.testing;

import android.app.Application;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.passport.sdk.login.LoginHelper;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.other.privacy.PrivacyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The main page shown to a signed-in driver, past the consent, with the app's host at a backend stand-in;
 * close() undoes it (the page, the driver's online state, the sign-in, the host) for the next test.
 */
public final class SignedInMainPage {
    public final BackendServer server;
    public final ActivityController<MainActivity> page;

    private SignedInMainPage(BackendServer server, ActivityController<MainActivity> page) {
        this.server = server;
        this.page = page;
    }

    public static SignedInMainPage open(String ticket) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        ApplicationHolder.getInstance().setApplication(app);
        LoginHelper.setToken(ticket);
        return new SignedInMainPage(server, Robolectric.buildActivity(MainActivity.class).setup());
    }

    public void close() {
        page.pause().stop().destroy();
        OnlineStateManager.getInstance().setOnlineState(
                OnlineStateBusinessServiceProvider.fromValue(OnlineStateBusinessServiceProvider.State.OFFLINE));
        LoginHelper.logout(RuntimeEnvironment.getApplication());
        NetManager.getInstance().init(null);
        PrivacyManager.getInstance().setPrivacyAgreed(false);
        System.clearProperty("driver.host");
        server.stop();
    }
}

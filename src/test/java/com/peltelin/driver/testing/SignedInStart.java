package com.peltelin.driver.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.push.PushServiceProvider;
import com.didi.sdk.business.core.msg.api.MsgCenter;
import com.didi.sdk.foundation.push.thirdparty.ThirdPartyPushCenter;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.foundation.service.ServiceLoader;
import com.peltelin.driver.app.AppDelegate;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.other.privacy.PrivacyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The program's start from the launcher, past the consent and signed in, with the app's base host at the
 * backend stand-in; forget() undoes it for the next test.
 */
public final class SignedInStart {

    private SignedInStart() {
    }

    public static void start(BackendServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.getInstance().setApplication(app);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("com.didi.sdk.business.host.base", server.url() + "/");
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        LoginStore.getInstance().setToken("ticket");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Schedulers.submitSequencely(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void forget() throws Exception {
        Field created = AppDelegate.class.getDeclaredField("created");
        created.setAccessible(true);
        if (created.getBoolean(AppDelegate.getInstance())) {
            PushServiceProvider push = ServiceLoader.load(PushServiceProvider.class).get();
            push.stopPush();
            push.release();
            ThirdPartyPushCenter.INSTANCE.release();
        }
        created.setBoolean(AppDelegate.getInstance(), false);
        PrivacyManager.getInstance().setPrivacyAgreed(false);
        LoginStore.getInstance().setToken(null);
        MsgCenter.getInstance().init(null);
    }
}

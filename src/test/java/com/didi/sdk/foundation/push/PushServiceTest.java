package com.didi.sdk.foundation.push;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.push.PushConfig;
import com.didi.sdk.business.api.push.PushServiceProvider;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.backend.PushGateway;
import com.didi.sdk.foundation.push.thirdparty.ThirdPartyPushCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @Test
    public void theServiceOpensBothChannelsForASignedInDriverAndAnOutsidePushOpensItsLink() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        PushGateway gateway = PushGateway.start();
        System.setProperty("driver.push.host", gateway.address());
        LoginStore.getInstance().setUid("42");
        LoginStore.getInstance().save("tk-2");
        // The service the registry makes for PushServiceProvider.
        PushServiceProvider push = new PushServiceProviderImpl();
        try {
            push.init(new PushConfig.Builder().app(app).build());
            push.startPush();
            await(() -> push.isPushConnected());
            assertTrue(push.isDiPushConnected());
            assertTrue(push.isThirdPartyPushConnected());

            push.handleThirdPartyJump("{\"GulfstreamDriverSysPush\":{\"android_push_link\":\"app://order?id=7\"}}");
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals("app://order?id=7", opened.getDataString());
            assertEquals(app.getPackageName(), opened.getPackage());

            push.stopPush();
            assertFalse(push.isDiPushConnected());
            assertFalse(push.isThirdPartyPushConnected());
        } finally {
            push.stopPush();
            push.release();
            ThirdPartyPushCenter.INSTANCE.release(); // release() leaves the outside channel's subscription
            gateway.stop();
            System.clearProperty("driver.push.host");
        }
    }
}

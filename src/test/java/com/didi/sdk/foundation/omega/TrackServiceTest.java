package com.didi.sdk.foundation.omega;

import static org.junit.Assert.assertEquals;
import com.didi.sdk.foundation.net.NetManager;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.api.push.PushServiceProvider;
import com.didi.sdk.business.core.msg.api.MsgCenter;
import com.didi.sdk.foundation.push.thirdparty.ThirdPartyPushCenter;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.foundation.service.ServiceLoader;
import com.didichuxing.mas.sdk.quality.init.MASSDK;
import com.didichuxing.mas.sdk.quality.report.AppInfoProvider;
import com.didichuxing.mas.sdk.quality.report.QualityConfig;
import com.peltelin.driver.app.AppDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The app's start initializes the tracker, which starts the quality kit once the toggles are up. */
@RunWith(RobolectricTestRunner.class)
public class TrackServiceTest {

    private static final String HOST = QualityConfig.reportHost;

    @Before
    @After
    public void forgetTheStart() throws Exception {
        // The start also starts the push service and the message center, which other tests share, and
        // gives the network kit its settings.
        NetManager.getInstance().init(null);
        if (AppDelegate.getInstance().isCreated()) {
            PushServiceProvider push = ServiceLoader.load(PushServiceProvider.class).get();
            push.stopPush();
            push.release();
            ThirdPartyPushCenter.INSTANCE.release();
        }
        MsgCenter.getInstance().init(null);
        Apollo.reset();
        QualityConfig.enabled = false;
        QualityConfig.reportHost = HOST;
        AppInfoProvider.appInfo = null;
        reset(MASSDK.class, null, "launched", null);
        reset(AppDelegate.class, AppDelegate.getInstance(), "created", false);
    }

    private static void reset(Class<?> type, Object owner, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @Test
    public void startLaunchesTheQualityKitWhenItsToggleIsOn() {
        Apollo.setToggle("mas_quality", true, null);

        AppDelegate.getInstance().onCreate();

        assertTrue(TrackApi.getInstance() instanceof TrackService);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), AppInfoProvider.appInfo.getPackageName());
        assertEquals(HostConfig.getInstance().getMasHost(), QualityConfig.reportHost);
    }

    @Test
    public void startLeavesTheQualityKitOffWhileItsToggleIsOff() {
        AppDelegate.getInstance().onCreate();

        assertTrue(QualityConfig.enabled);
        assertNull(AppInfoProvider.appInfo);
    }
}

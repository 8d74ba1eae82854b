package com.didi.map.setting.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.map.setting.sdk.business.pb.ConfInfo;
import com.didi.map.setting.sdk.business.pb.NightMode;
import com.didi.map.setting.sdk.business.pb.Response;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.foundation.map.MapHelper;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.MapSettingEndpoints;
import com.peltelin.driver.testing.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MapSettingSyncTest {

    /** The manager is made once per process; one made in an earlier test would keep that test's storage. */
    @Before
    public void forgetManager() throws Exception {
        Field instance = SettingConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void clearHost() {
        System.clearProperty("driver.host");
        LoginStore.getInstance().clear();
    }

    @Test
    public void mapConfigUploadsTheDriversSettingsTheServerLacksAndKeepsANewerServerVersion() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        System.setProperty("driver.host", BackendServer.shared().url());
        BaseLoginSuccessResponse signedIn = new BaseLoginSuccessResponse();
        signedIn.ticket = "ticket-71";
        signedIn.pid = 71;
        LoginStore.getInstance().saveLoginInfo(signedIn, null);

        MapHelper.setMapConfig("260", "1", "zh-CN");
        Await.await(() -> MapSettingEndpoints.kept(71) != null);
        Await.await(() -> new SettingSource(app).getSettingData("71") != null);
        assertEquals(1L, (long) MapSettingEndpoints.kept(71).confVersion);
        assertEquals(NightMode.Auto, MapSettingEndpoints.kept(71).confInfo.nightmode);
        assertEquals(1L, new SettingSource(app).getSettingData("71").confVersion);

        MapSettingEndpoints.keep(71, 5, new ConfInfo.Builder().nightmode(NightMode.NightOnly).traffic(false).build());
        MapHelper.setMapConfig("260", "1", "zh-CN");
        Await.await(() -> SettingConfigManager.getInstance(app).load() != null);
        assertEquals(5L, SettingConfigManager.getInstance(app).load().confVersion);
        assertEquals(3, SettingConfigManager.getInstance(app).load().nightMode);
        assertEquals(false, new SettingSource(app).getSettingData("71").traffic);
        Response kept = MapSettingEndpoints.kept(71);
        assertEquals(5L, (long) kept.confVersion);
    }
}

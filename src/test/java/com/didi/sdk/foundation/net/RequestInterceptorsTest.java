package com.didi.sdk.foundation.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.foundation.rpc.RpcService;
import com.peltelin.driver.app.AppConfig;
import com.peltelin.driver.app.third.net.NetInitHelper;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.sdk.poibase.BaseModel;
import com.sdk.poibase.PoiApi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The network kit's registered request steps acting on an app request through the RPC client. */
@RunWith(RobolectricTestRunner.class)
public class RequestInterceptorsTest {
    private static final String PRIVACY_TOGGLE = "hhdriver_request_params_control";
    private BackendServer server;
    private NetInitCallBack previous;

    @Before
    public void setUp() throws IOException {
        previous = NetManager.getInstance().getConfig();
        Apollo.reset();
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
    }

    @After
    public void tearDown() {
        // Every privacy strategy made so far hears the toggle: an empty config leaves them without rules.
        Apollo.setToggle(PRIVACY_TOGGLE, true, Collections.<String, Object>singletonMap("config", "{}"));
        ConfigCenter.getInstance().refresh();
        NetManager.getInstance().init(previous);
        Apollo.reset();
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void aPoiSearchGoesOutUnderThePrivacyRulesAndIsLoggedWhenItsPathIsNamed() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData.putString("com.didi.sdk.business.host.host6", "/mapapi/textsearch");
        NetInitHelper.init(app);
        Apollo.setToggle(PRIVACY_TOGGLE, true, Collections.<String, Object>singletonMap("config",
                "{\"/mapapi/textsearch\":{\"rawData\":{\"params\":[\"select_lng\"]},\"data\":{\"params\":[\"city_id\"]}}}"));
        ConfigCenter.getInstance().refresh();
        AtomicReference<Map<String, String>> seen = new AtomicReference<>();
        server.route("/mapapi/textsearch", request -> {
            seen.set(request.params);
            return "{\"errno\":0}";
        });

        Map<String, Object> query = new HashMap<>();
        query.put("query", "station");
        query.put("select_lat", 39.9);
        query.put("select_lng", 116.4);
        boolean[] done = {false};
        new BaseModel(app).createService(PoiApi.class, AppConfig.getHost()).textSearch(query,
                new RpcService.Callback<RpcRecSug>() {
                    @Override
                    public void onSuccess(RpcRecSug value) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(IOException exception) {
                        done[0] = true;
                    }
                });
        Await.await(() -> done[0]);

        Map<String, String> params = seen.get();
        assertNotNull(params);
        assertEquals("station", params.get("query"));
        assertTrue(params.containsKey("select_lat"));
        assertFalse(params.containsKey("select_lng"));
        assertTrue(params.containsKey("city_id"));
        assertTrue(ShadowLog.getLogsForTag("NetRequestLog").stream()
                .anyMatch(log -> log.msg.startsWith("<-- 200") && log.msg.contains("/mapapi/textsearch")
                        && !log.msg.contains("select_lng")));
    }
}

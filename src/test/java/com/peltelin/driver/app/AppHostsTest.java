package com.peltelin.driver.app;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest;
import com.peltelin.driver.R;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.CallStatusEndpoints;
import com.peltelin.driver.backend.HomeEndpoints;
import com.peltelin.driver.gray.net.DriverGreyStyleFlagRequest;
import com.peltelin.driver.smartcall.SmartCallingBiz;
import com.peltelin.driver.ui.PrivacyProtocolRejectedHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The one host setting points the app's requests that name no server, and the manifest's addresses, at this machine. */
@RunWith(RobolectricTestRunner.class)
public class AppHostsTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private BackendServer server;

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
    }

    @After
    public void forgetTheServer() {
        NetManager.getInstance().init(null);
        HomeEndpoints.setGray(false);
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void theGuestHomeTheGrayStyleAndTheCallStatusReachTheSetServer() {
        Map<String, String> seen = new ConcurrentHashMap<>();
        HomeEndpoints.setGray(true);

        // The guest home starts the network kit (its default server is the manifest's) and asks for its page.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyProtocolRejectedHomeActivity.actionStart(launcher);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        PrivacyProtocolRejectedHomeActivity home =
                Robolectric.buildActivity(PrivacyProtocolRejectedHomeActivity.class, next).setup().get();
        WebView page = home.findViewById(R.id.webView);
        await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(server.url() + "/recruit?company_id=1", shadowOf(page).getLastLoadedUrl());

        new DriverGreyStyleFlagRequest().request(new GreyStyleFlagRequest.Callback() {
            @Override
            public void onNeedApplyGreyStyle() {
                seen.put("gray", "yes");
            }

            @Override
            public void onNoNeedApplyGreyStyle() {
                seen.put("gray", "no");
            }
        });
        SmartCallingBiz.uploadCallStatus("call-hosts", 1, 2, "order-1", null);
        await(() -> seen.size() == 1 && CallStatusEndpoints.reported("call-hosts") != null);
        assertEquals("yes", seen.get("gray"));
        assertEquals("2", CallStatusEndpoints.reported("call-hosts").get("status"));
    }
}

package com.didi.sdk.business.api;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.foundation.location.CityIdResolver;
import com.didi.sdk.foundation.net.NetManager;
import com.peltelin.driver.app.third.location.LocationInitHelper;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.LocationReportEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** The city id lookup goes where the settings that the app's start hands the business kit name it. */
@RunWith(RobolectricTestRunner.class)
public class CityLookupTest {
    private BackendServer server;

    @Before
    public void setUp() throws IOException {
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
        // The start's step that hands the business kit its settings, the city update among them.
        LocationInitHelper.init(ApplicationProvider.getApplicationContext());
        // A lookup that an earlier test left unanswered would hold this one back.
        ReflectionHelpers.setField(CityIdResolver.getInstance(), "resolving", false);
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        // An app start run by an earlier test leaves the network kit the manifest's host.
        NetManager.getInstance().init(null);
        LocationReportEndpoints.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        server.stop();
        LocationReportEndpoints.reset();
        ReflectionHelpers.setField(BusinessSdk.getInstance(), "config", null);
    }

    @Test
    public void theLookupReachesTheCityServiceAndItsAnswerIsTold() {
        final String[] told = new String[1];
        CityIdResolver.getInstance().requestCityId(new LocationContract.CityIdCallback() {
            @Override
            public void onCityResolved(String cityId) {
                told[0] = cityId;
            }

            @Override
            public void onResolveFailed() {
                told[0] = "failed";
            }
        });
        // A lookup an earlier test of the fork left in flight may answer first (the resolver keeps one callback): the
        // answer is told once this test's own lookup has reached its server too.
        await(() -> told[0] != null && !LocationReportEndpoints.cityLookups().isEmpty());

        List<Map<String, String>> lookups = LocationReportEndpoints.cityLookups();
        assertEquals(1, lookups.size());
        assertEquals(DeviceInfo.getInstance().getDeviceId(), lookups.get(0).get("ddfp"));
        // A driver who is not admitted sends no point, and the service finds no city for none.
        assertEquals("failed", told[0]);
    }
}

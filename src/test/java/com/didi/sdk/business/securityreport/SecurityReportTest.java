package com.didi.sdk.business.securityreport;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.didi.sdk.business.api.InitParams;
import com.didi.sdk.business.api.SecurityReportApi;
import com.didichuxing.foundation.spi.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SecurityReportTest {

    @Test
    public void aReportReachesTheSecurityKitUnderItsEventOnlyOnceStartedAndUntilReleased() {
        SecurityReportApi api = ServiceLoader.load(SecurityReportApi.class).get();

        api.reportGrabOrder("dropped");
        api.init(new InitParams((Application) RuntimeEnvironment.getApplication(), true));
        api.reportGrabOrder("order 7");
        api.getCallback().release();
        api.reportRefuseOrder("dropped");

        List<String> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SecurityWrapper")) {
            reports.add(item.msg);
        }
        assertEquals(List.of("COM uid= event_grab_order order 7"), reports);
    }
}

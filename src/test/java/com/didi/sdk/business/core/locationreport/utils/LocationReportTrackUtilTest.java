package com.didi.sdk.business.core.locationreport.utils;

import static org.junit.Assert.assertEquals;

import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.SignedInStart;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The location report's failure tracking hears its toggle's changes once the program has started the toggle service. */
@RunWith(RobolectricTestRunner.class)
public class LocationReportTrackUtilTest {

    @After
    public void tearDown() throws Exception {
        Apollo.reset();
        SignedInStart.forget();
    }

    /** The reports of failures in a row that the tracking logs (the text it logs as it tracks the event). */
    private static long reports() {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains("坐标流上报异常")).count();
    }

    @Test
    public void aToggleTurnedOnAfterTheStartSetsHowManyFailuresMakeAReport() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SignedInStart.start(server);
            LocationReportTrackUtil.resetLocReportErrCount();
            LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_LOC_EMPTY);
            assertEquals(0, reports());

            Apollo.setToggle("kfdriver_mixing_err_report", true, Map.of("loc_report_err_count_down", 2));
            LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_LOC_EMPTY);
            assertEquals(0, reports());
            LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_LOC_EMPTY);
            assertEquals(1, reports());
        } finally {
            server.stop();
        }
    }
}

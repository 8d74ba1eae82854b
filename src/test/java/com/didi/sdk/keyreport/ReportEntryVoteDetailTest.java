package com.didi.sdk.keyreport;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.didi.sdk.keyreport.detail.VoteDetailCallback;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.reportparameter.input.ReportParams;
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.KeyReportEndpoints;
import com.peltelin.driver.testing.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportEntryVoteDetailTest {

    @Before
    public void pointAtBackend() throws IOException {
        System.setProperty("driver.host", BackendServer.shared().url());
    }

    @After
    public void clearHost() {
        System.clearProperty("driver.host");
    }

    @Test
    public void theVotesOnAReportedEventAreAskedOfTheVoteServerForTheDriverAndHeard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FixInfo fixInfo = new FixInfo(new FixInfo.Builder().setUserId("driver-9").setToken("token-9"));
        ReportEntry entry = new ReportEntry(activity, fixInfo, (ReportParams) null);
        List<Object> heard = new ArrayList<>();

        entry.fetchEventVoteDetail("event-9", "order-9", new VoteDetailCallback() {
            @Override
            public void onSuccess(EventVoteDetail detail) {
                heard.add(detail);
            }

            @Override
            public void onFail(String message) {
                heard.add(message);
            }
        });

        Await.await(() -> !heard.isEmpty());
        assertEquals(EventVoteDetail.class, heard.get(0).getClass());
        Map<String, String> asked = KeyReportEndpoints.voteDetailAsks().stream()
                .filter(a -> "event-9".equals(a.get("event_id"))).findFirst().get();
        assertEquals("order-9", asked.get("order_id"));
        assertEquals("driver-9", asked.get("user_id"));
        assertEquals("token-9", asked.get("token"));
    }
}

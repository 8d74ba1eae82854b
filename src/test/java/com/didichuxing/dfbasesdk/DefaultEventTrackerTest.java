package com.didichuxing.dfbasesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefaultEventTrackerTest {

    private static List<String> uploaded() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogUploader")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void aStartedTrackerRecordsEachEventWithItsSessionAndDetailUntilStopped() {
        ContextHolder.init(ApplicationProvider.getApplicationContext());
        DefaultEventTracker tracker = new DefaultEventTracker("biz", "token", "s1", "face", "tag");
        tracker.track("before_start");
        tracker.start();
        tracker.track("code_event", 5);
        tracker.setSessionId("s2");
        tracker.track("plain_event");
        tracker.stop();
        tracker.track("after_stop");

        List<String> lines = uploaded();
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).endsWith("face session=s1 code_event {\"code\":5} {}"));
        assertTrue(lines.get(1), lines.get(1).endsWith("face session=s2 plain_event {} {}"));
    }
}

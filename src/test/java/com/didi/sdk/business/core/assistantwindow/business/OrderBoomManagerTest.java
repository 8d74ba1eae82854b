package com.didi.sdk.business.core.assistantwindow.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.TimeServiceProvider;
import com.didi.sdk.business.core.assistantwindow.api.model.OrderBoomConf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderBoomManagerTest {

    private final List<Integer> states = new ArrayList<>();
    private final OrderBoomManager manager = new OrderBoomManager(states::add);
    private final TimeServiceProvider.TimeService time = TimeServiceProvider.getInstance().getTimeService();

    @After
    public void resetClock() {
        time.setServerTimeOffsetSeconds(0);
    }

    private OrderBoomConf refresh(long diff, long... startEnd) {
        List<OrderBoomConf.BoomRange> ranges = new ArrayList<>();
        for (int i = 0; i < startEnd.length; i += 2) {
            ranges.add(new OrderBoomConf.BoomRange(startEnd[i], startEnd[i + 1]));
        }
        return refresh(new OrderBoomConf(diff, ranges));
    }

    private OrderBoomConf refresh(OrderBoomConf conf) {
        manager.refreshConfig(conf);
        shadowOf(Looper.getMainLooper()).idle();
        return conf;
    }

    @Test
    public void statusFollowsTheServerClockThroughLightUpAndTheRange() {
        long now = time.serverTimeSeconds();
        // Lights up 100 s before a range that starts in 1000 s: nothing yet.
        refresh(100, now + 1000, now + 2000);
        assertEquals(List.of(-1), states);

        // The timer re-checks when the light-up time comes.
        time.setServerTimeOffsetSeconds(950);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(900));
        assertEquals(List.of(-1, 0), states);

        time.setServerTimeOffsetSeconds(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertEquals(List.of(-1, 0, 1), states);

        time.setServerTimeOffsetSeconds(2500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1000));
        assertEquals("past the last range", List.of(-1, 0, 1, -1), states);
    }

    @Test
    public void theRangeAfterAnEndedOneIsTheOneThatCounts() {
        long now = time.serverTimeSeconds();
        OrderBoomConf conf = refresh(0, now - 500, now - 400, now - 10, now + 100);
        assertEquals(List.of(1), states);

        // The same config again changes nothing.
        refresh(conf);
        assertEquals(List.of(1), states);

        refresh(0);
        assertEquals("no ranges", List.of(1, -1), states);
    }
}

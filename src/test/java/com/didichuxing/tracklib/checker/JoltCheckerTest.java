package com.didichuxing.tracklib.checker;

import static org.junit.Assert.assertEquals;
import static com.peltelin.driver.testing.Await.await;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.hundredthirtysixqveafzck.JoltChecker;
import com.didichuxing.tracklib.model.Location;
import com.lorsavia.wanxiang.jolt.bean.DrivingWarnData;
import com.lorsavia.wanxiang.jolt.utils.GeoHash;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JoltCheckerTest {

    @Test
    public void approachingAWarnCellAlertsOnceUntilTheFixLeavesIt() {
        List<String> alerts = new CopyOnWriteArrayList<>();
        JoltChecker checker = alertingInto(alerts);
        String warnGeo = GeoHash.encode(39.9, 116.4, 8);
        double[] centre = GeoHash.decode(warnGeo); // {lng, lat}
        Map<String, List<DrivingWarnData>> warnData =
                Collections.singletonMap(warnGeo, Collections.singletonList(new DrivingWarnData(warnGeo, 7)));
        checker.onWarnData(2, "bump", warnData);

        long t = 1_000_000L;
        checker.onData(new Location(centre[1] - 0.00013, centre[0], 8f, 5f, 0f, t));        // ~15 m short: no history yet
        checker.onData(new Location(centre[1], centre[0], 8f, 5f, 0f, t + 2000));           // closer, within 20 m: alert
        checker.onData(new Location(centre[1] + 0.00001, centre[0], 8f, 5f, 0f, t + 3000)); // same cell: no second alert

        drain();
        assertEquals(Collections.singletonList(warnGeo + "/bump/2/7"), alerts);
    }

    @Test
    public void anotherApproachWithinTheWarnIntervalStaysSilentUntilItPasses() {
        List<String> alerts = new CopyOnWriteArrayList<>();
        JoltChecker checker = alertingInto(alerts);
        String warnGeo = GeoHash.encode(39.9, 116.4, 8);
        double[] centre = GeoHash.decode(warnGeo); // {lng, lat}
        checker.onWarnData(2, "bump", Collections.singletonMap(warnGeo,
                Collections.singletonList(new DrivingWarnData(warnGeo, 7))));

        long t = 1_000_000L;
        checker.onData(new Location(centre[1] - 0.00019, centre[0], 8f, 5f, 0f, t));        // ~21 m south
        checker.onData(new Location(centre[1] - 0.00016, centre[0], 8f, 5f, 0f, t + 1000)); // ~18 m: alert
        checker.onData(new Location(centre[1] + 0.00013, centre[0], 8f, 5f, 0f, t + 60_000)); // ~14 m north, 1 min on
        drain();
        assertEquals(1, alerts.size());

        checker.onData(new Location(centre[1] + 0.00012, centre[0], 8f, 5f, 0f, t + 1000 + 600_001)); // interval past
        drain();
        assertEquals(2, alerts.size());
    }

    private static JoltChecker alertingInto(List<String> alerts) {
        return new JoltChecker(new CheckerListener<Location>() {
            @Override
            public void onRiskFound(RiskBehavior behavior, List<Location> data) {
            }

            @Override
            public void onJoltDetected(String geo, String source, int level, int warnType) {
                alerts.add(geo + "/" + source + "/" + level + "/" + warnType);
            }
        });
    }

    /** Waits for the checks queued on the tracker's background executor. */
    private static void drain() {
        AtomicBoolean drained = new AtomicBoolean();
        com.didichuxing.tracklib.util.BackgroundExecutor.getExecutor().execute(() -> drained.set(true));
        await(drained::get);
    }
}

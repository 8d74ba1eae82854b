/*
 * Runs each location fix through JoltDetector on a posted task and reports a jolt through
 * onJoltDetected. onData builds a GeoLocation from latitude, longitude and timestamp, then posts
 * the check. The check uses this checker's own monitorContext and the latest warnData. onWarnData
 * supplies level, source and warnData. These are kept in fields that the posted task reads when it
 * runs, so the values in effect at that time are the ones attached to a detection.
 */
package com.didichuxing.tracklib.checker.hundredthirtysixqveafzck;

import com.didichuxing.tracklib.checker.BaseChecker;
import com.didichuxing.tracklib.checker.CheckerListener;
import com.didichuxing.tracklib.checker.ConfigType;
import com.didichuxing.tracklib.model.Location;
import com.lorsavia.wanxiang.jolt.bean.BicycleMonitorContext;
import com.lorsavia.wanxiang.jolt.bean.DrivingWarnData;
import com.lorsavia.wanxiang.jolt.bean.GeoLocation;
import com.lorsavia.wanxiang.jolt.detector.JoltDetector;

import java.util.List;
import java.util.Map;

public class JoltChecker extends BaseChecker<Location> implements JoltListener {
    /**
     * The context lives as long as the checker, so detector state carries across successive fixes.
     */
    private BicycleMonitorContext monitorContext = new BicycleMonitorContext();
    private int level;
    private String source;
    private Map<String, List<DrivingWarnData>> warnData;

    public JoltChecker(CheckerListener<Location> listener) {
        super(listener);
    }

    @Override
    protected ConfigType getConfigType() {
        return ConfigType.JOLT;
    }

    @Override
    public void onData(final Location location) {
        final GeoLocation geo = GeoLocation.builder()
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .timeStamp(location.getTimeStamp())
                .build();
        post(new Runnable() {
            @Override
            public void run() {
                if (JoltDetector.check(geo, monitorContext, warnData)) {
                    // The alert position and warn type come from the context updated by check, not
                    // from the fix just posted.
                    onJoltDetected(monitorContext.getLastAlertGeo(), source, level, monitorContext.getLastWarnType());
                }
            }
        });
    }

    @Override
    public void onWarnData(int level, String source, Map<String, List<DrivingWarnData>> data) {
        this.level = level;
        this.source = source;
        this.warnData = data;
    }

    @Override
    public int getMsgTypes() {
        // This type value differs from JoltMonitorChecker's 3, which is otherwise identical.
        return 1;
    }

    @Override
    public int getCategory() {
        return 4;
    }

    @Override
    public void release() {

    }

}

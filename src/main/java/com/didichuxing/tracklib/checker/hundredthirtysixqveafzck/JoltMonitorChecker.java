/*
 * Works the same way as JoltChecker: it turns each location into a GeoLocation and posts a
 * JoltDetector check against its own monitorContext. A hit calls onJoltDetected with the context's
 * last alert position and warn type, plus the level and source last set by onWarnData. Warning
 * inputs arrive through onWarnData and are stored in fields. The posted task reads those fields
 * when it runs. It differs only in getMsgTypes, which returns 3.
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

public class JoltMonitorChecker extends BaseChecker<Location> implements JoltListener {
    /**
     * Per-instance detector state, kept across fixes and separate from JoltChecker's.
     */
    private BicycleMonitorContext monitorContext = new BicycleMonitorContext();
    private int level;
    private String source;
    private Map<String, List<DrivingWarnData>> warnData;

    public JoltMonitorChecker(CheckerListener<Location> listener) {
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
        // 3 sets both bit 1 and bit 2, covering the types JoltChecker (1) and AccelerationChecker
        // (2) each report alone.
        return 3;
    }

    @Override
    public int getCategory() {
        return 4;
    }

    @Override
    public void release() {

    }

}

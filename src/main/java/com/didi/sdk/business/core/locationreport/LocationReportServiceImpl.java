package com.didi.sdk.business.core.locationreport;

import android.os.Bundle;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.business.core.locationreport.api.LocationReportService;
import com.didi.sdk.business.core.locationreport.api.LocationReporter;
import com.didi.sdk.business.core.locationreport.api.LocationReporterProxy;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * Follows the online state: the location reporter reports while the driver is online and pauses
 * while offline.
 */
@ServiceProvider(LocationReportService.class)
public class LocationReportServiceImpl implements LocationReportService {
    private final LocationReporter reporter = LocationReporterProxy.getInstance();

    private final OnlineStateBusinessServiceProvider.OnlineStateListener listener =
            new OnlineStateBusinessServiceProvider.OnlineStateListener() {
                @Override
                public void onStartOff(boolean success, Bundle extra) {
                    reporter.resumeReport();
                }

                @Override
                public void onEndOff(boolean success, Bundle extra) {
                    reporter.pauseReport();
                }
            };

    @Override
    public void init() {
        OnlineStateManager.getInstance().addListener(listener);
        refresh();
    }

    @Override
    public void refresh() {
        if (OnlineStateManager.getInstance().isOnline()) {
            reporter.resumeReport();
        } else {
            reporter.pauseReport();
        }
    }
}

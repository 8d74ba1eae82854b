package com.didi.sdk.business.core.locationreport.api;

import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.foundation.spi.annotation.Service;

/**
 * The location report service that the app's start sets up; its provider is found through
 * ServiceLoader.
 */
@Service
public interface LocationReportService {

    static LocationReportService getInstance() {
        return Holder.INSTANCE;
    }

    /** Reports while the driver is online and stops while offline. */
    void init();

    /** Takes the report up again (the app came back with the location permitted). */
    void refresh();

    final class Holder {
        static final LocationReportService INSTANCE = ServiceLoader.load(LocationReportService.class).get();

        private Holder() {
        }
    }
}

/*
 * Defines the location-reporting service: lifecycle calls (start, stop, pause, resume, reset), a
 * list of report items, the reporting interval, a status filter and listeners. getInstance returns
 * the proxy singleton, which forwards to whatever implementation the SPI service loader supplies.
 * Callers use that one entry point rather than locating an implementation themselves.
 */
package com.didi.sdk.business.core.locationreport.api;

import com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck.StatusFilter;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.business.core.locationreport.api.model.ReportItem;
import com.didichuxing.foundation.spi.annotation.Service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Service
public interface LocationReporter {
    /** The reporter as the program finds it. */
    static LocationReporter getInstance() {
        return LocationReporterProxy.getInstance();
    }

    void start();
    void stop();
    void pauseReport();
    void resumeReport();
    void reset();
    void addItem(ReportItem item);
    void removeItem(ReportItem item);
    void setInterval(int interval);
    void setFilter(StatusFilter filter);

    List<ReportItem> getItems();

    /** Reports at once while reporting (then each interval again). */
    void refreshReport();

    /** Told before each report. */
    void addListener(IReportListener listener);

    void removeListener(IReportListener listener);

    /**
     * With CLASS retention the annotation is kept in class files but is not readable by reflection
     * at runtime. Only its int constants are of use to code.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface ReportCode {
        int CODE_FIRST = 1;
        int CODE_LAST = 9999;
        int CODE_LIMIT = 10000;
    }
}

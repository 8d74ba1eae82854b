/*
 * Holds a single proxy whose delegate is looked up once through the SPI service loader, when the
 * nested holder class is first initialized by getInstance. The delegate never changes after
 * construction, so a missing implementation stays missing for the life of the process. Each method
 * reads the field into a local and null-checks it before forwarding. getItems is the only method
 * that returns a value, and it yields null rather than an empty list when there is no delegate.
 */
package com.didi.sdk.business.core.locationreport.api;

import com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck.StatusFilter;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.business.core.locationreport.api.model.ReportItem;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.List;

/**
 * Forwards every call to the loaded {@link LocationReporter} implementation;
 * calls are ignored when no implementation is available.
 */
public final class LocationReporterProxy implements LocationReporter {

    public static final LocationReporterProxy getInstance() {
        return LocationReporterProxy.Holder.INSTANCE;
    }

    /**
     * Final and set only in the constructor. Every method guards against it being null, so a null
     * here is tolerated everywhere.
     */
    private final LocationReporter delegate;

    private LocationReporterProxy() {
        // Runs inside Holder's class initialization, which the JVM performs once. Concurrent first
        // calls to getInstance therefore still build and load only one proxy.
        this.delegate = (LocationReporter) ServiceLoader.load(LocationReporter.class)
                .get();
    }

    @Override
    public final void start() {
        LocationReporter reporter = this.delegate;
        if (reporter != null) {
            reporter.start();
        }
    }

    @Override
    public final void stop() {
        LocationReporter reporter = this.delegate;
        if (reporter != null) {
            reporter.stop();
        }

    }

    @Override
    public final void pauseReport() {
        LocationReporter reporter = this.delegate;
        if (reporter != null) {
            reporter.pauseReport();
        }

    }

    @Override
    public final void resumeReport() {
        LocationReporter reporter = this.delegate;
        if (reporter != null) {
            reporter.resumeReport();
        }

    }

    @Override
    public final void reset() {
        LocationReporter reporter = this.delegate;
        if (reporter != null) {
            reporter.reset();
        }

    }

    @Override
    public final void addItem(ReportItem item) {
        LocationReporter reporter = this.delegate;
        if (reporter != null) {
            reporter.addItem(item);
        }

    }

    @Override
    public final void removeItem(ReportItem item) {
        LocationReporter reporter = this.delegate;
        if (reporter != null) {
            reporter.removeItem(item);
        }

    }

    @Override
    public final void setInterval(int interval) {
        LocationReporter reporter = this.delegate;
        if (reporter != null) {
            reporter.setInterval(interval);
        }

    }

    @Override
    public final void setFilter(StatusFilter filter) {
        LocationReporter reporter = this.delegate;
        if (reporter != null) {
            reporter.setFilter(filter);
        }
    }

    @Override
    public final List<ReportItem> getItems() {
        LocationReporter reporter = this.delegate;
        // Callers must handle a null result, because without a delegate there is no list at all.
        return reporter != null ? reporter.getItems() : null;
    }

    @Override
    public final void refreshReport() {
        LocationReporter reporter = this.delegate;
        if (reporter != null) {
            reporter.refreshReport();
        }
    }

    @Override
    public final void addListener(IReportListener listener) {
        LocationReporter reporter = this.delegate;
        if (reporter != null) {
            reporter.addListener(listener);
        }
    }

    @Override
    public final void removeListener(IReportListener listener) {
        LocationReporter reporter = this.delegate;
        if (reporter != null) {
            reporter.removeListener(listener);
        }
    }

    /**
     * Initialization-on-demand holder: INSTANCE is created on the first getInstance call, not when
     * LocationReporterProxy itself is loaded.
     */
    private static final class Holder {

        static final LocationReporterProxy INSTANCE = new LocationReporterProxy();
    }
}

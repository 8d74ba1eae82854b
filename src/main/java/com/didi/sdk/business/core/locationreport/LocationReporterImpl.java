package com.didi.sdk.business.core.locationreport;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.business.api.push.PushServiceProvider;
import com.didi.sdk.business.core.broadorder.api.BroadOrderServiceProxy;
import com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck.FilterBuilder;
import com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck.StatusFilter;
import com.didi.sdk.business.core.locationreport.api.LocationReporter;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.business.core.locationreport.api.model.ReportItem;
import com.didi.sdk.business.core.locationreport.upload.LocationUploader;
import com.didi.sdk.business.core.locationreport.utils.LocationReportTrackUtil;
import com.didichuxing.foundation.service.ServiceLoader;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.google.gson.Gson;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The location stream: while it runs (started, or taken up again, and not paused) it collects the
 * location service's fixes, keeps the valid ones that are newer than the last kept, and every
 * interval uploads them through the LocationUploader with the driver's listening state (the
 * order filter's check), the serving order's status and the report items.
 */
@ServiceProvider(LocationReporter.class)
public class LocationReporterImpl implements LocationReporter {
    private static final String TAG = "LocationReporter -> ";
    /** Seconds between two reports, unless set (a choice: no file gives it). */
    static final int DEFAULT_INTERVAL = 10;
    /** Fixes kept between two reports; the oldest go first (a choice). */
    static final int MAX_POINTS = 60;

    private Handler handler;
    private final List<ReportItem> items = new CopyOnWriteArrayList<>();
    private final List<IReportListener> listeners = new CopyOnWriteArrayList<>();
    private final ArrayDeque<LocationApi.LocationData> points = new ArrayDeque<>();
    private final Runnable tick = this::report;
    private volatile StatusFilter filter;
    private volatile int interval = DEFAULT_INTERVAL;
    private boolean started;
    private boolean paused = true;
    private boolean running;
    private long lastTime = Long.MIN_VALUE;

    private final LocationApi.LocateListener locateListener = new LocationApi.LocateListener() {
        @Override
        public void notifyLocation(LocationApi.LocationData data) {
            collect(data);
        }

        @Override
        public void notifyStatus(int status, LocationApi.StatusInfo info) {
        }

        @Override
        public void notifyError(String provider, int errorCode, String message) {
        }
    };

    @Override
    public synchronized void start() {
        started = true;
        update();
    }

    @Override
    public synchronized void stop() {
        started = false;
        update();
    }

    @Override
    public synchronized void pauseReport() {
        paused = true;
        update();
    }

    @Override
    public synchronized void resumeReport() {
        paused = false;
        started = true;
        update();
    }

    @Override
    public void reset() {
        items.clear();
        interval = DEFAULT_INTERVAL;
        synchronized (points) {
            points.clear();
        }
    }

    @Override
    public void addItem(ReportItem item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
    }

    @Override
    public void removeItem(ReportItem item) {
        items.remove(item);
    }

    @Override
    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public void setFilter(StatusFilter filter) {
        this.filter = filter;
    }

    @Override
    public List<ReportItem> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    public synchronized void refreshReport() {
        if (running) {
            // On the main thread, as every report.
            handler().removeCallbacks(tick);
            handler().post(tick);
        }
    }

    @Override
    public void addListener(IReportListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(IReportListener listener) {
        listeners.remove(listener);
    }

    /** Runs while started and not paused: listens to the location service and reports each interval. */
    private void update() {
        boolean run = started && !paused;
        if (run == running) {
            return;
        }
        running = run;
        LocationApi location = LocationApi.getInstance();
        if (run) {
            RecordResult2.record(TAG, "report on");
            if (location != null) {
                location.addLocateListener(locateListener);
            }
            handler().postDelayed(tick, interval * 1000L);
        } else {
            RecordResult2.record(TAG, "report off");
            if (location != null) {
                location.removeLocateListener(locateListener);
            }
            handler().removeCallbacks(tick);
            synchronized (points) {
                points.clear();
            }
        }
    }

    private synchronized Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private void collect(LocationApi.LocationData data) {
        if (!isValid(data)) {
            return;
        }
        synchronized (points) {
            // The service hands its cached fix again to every listener when one is added.
            if (data.getTime() <= lastTime) {
                return;
            }
            lastTime = data.getTime();
            points.addLast(data);
            if (points.size() > MAX_POINTS) {
                points.removeFirst();
            }
        }
    }

    private static boolean isValid(LocationApi.LocationData data) {
        if (data == null) {
            return false;
        }
        double lat = data.getLatitude();
        double lng = data.getLongitude();
        return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 && (lat != 0 || lng != 0);
    }

    private void report() {
        synchronized (this) {
            if (!running) {
                return;
            }
            handler().postDelayed(tick, interval * 1000L);
        }
        for (IReportListener listener : listeners) {
            listener.onReport();
        }
        List<LocationApi.LocationData> batch;
        synchronized (points) {
            batch = new ArrayList<>(points);
            points.clear();
        }
        if (batch.isEmpty()) {
            // No new fix since the last report: the service's last one tells where the driver is.
            LocationApi location = LocationApi.getInstance();
            LocationApi.LocationData last = location == null ? null : location.getLastLocation();
            if (isValid(last)) {
                batch.add(last);
            }
        }
        if (batch.isEmpty()) {
            RecordResult2.record(TAG, "no location to report");
            LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_LOC_EMPTY);
            return;
        }
        try {
            LocationUploader uploader = ServiceLoader.load(LocationUploader.class).get();
            uploader.upload(batch, values(), success -> {
                if (success) {
                    LocationReportTrackUtil.resetLocReportErrCount();
                } else {
                    RecordResult2.record(TAG, "report failed");
                    LocationReportTrackUtil.trackLocReportErr(isPushConnected()
                            ? LocationReportTrackUtil.ERR_TYPE_REPORT_FAIL_WITH_PUSH_CONNECTED
                            : LocationReportTrackUtil.ERR_TYPE_REPORT_FAIL_WITH_PUSH_DISCONNECTED);
                }
            });
        } catch (RuntimeException e) {
            RecordResult2.record(TAG, "report exception: " + e);
            LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_REPORT_EXCEPTION);
        }
    }

    /** The report's values beside the points (their names are a choice: no file gives them). */
    private Map<String, Object> values() {
        Map<String, Object> values = new LinkedHashMap<>();
        StatusFilter order = filter;
        if (order != null) {
            values.put("order_status", order.getStatus());
            values.put("business_id", order.getBusinessId());
        }
        // The order filters tell whether the driver should hear orders now; a hold comes with its record.
        boolean hold = BroadOrderServiceProxy.getInstance().onFilter(order);
        values.put("listen_status", hold ? 0 : 1);
        FilterBuilder record = hold ? BroadOrderServiceProxy.getInstance().getBuilder() : null;
        if (record != null) {
            putSet(values, "filter_type", record.getValueA());
            putSet(values, "filter_code", record.getValueB());
            putSet(values, "filter_extra", record.getValueE());
        }
        if (!items.isEmpty()) {
            values.put("items", new Gson().toJson(items));
        }
        return values;
    }

    private static void putSet(Map<String, Object> values, String name, Integer value) {
        if (value != null) {
            values.put(name, value);
        }
    }

    private static boolean isPushConnected() {
        PushServiceProvider push = ServiceLoader.load(PushServiceProvider.class).get();
        return push != null && push.isPushConnected();
    }
}

/*
 * Singleton that, once started, uploads the driver status on each tick of an UploadLoop thread.
 * Each tick posts doUpload onto the main thread. doUpload reads a DriverStatus from the source set
 * by setParamGetter and reports any change of the matched route. When the remote toggle allows it
 * and the connection reports connected, the status goes over the long connection. Otherwise an
 * HTTP report is submitted to a single-thread executor, and a non-empty HTTP reply is passed to
 * the push listener while push is disabled. Without a param getter nothing is sent.
 */
package com.didi.nav.sdk.driver.hundredthirtysixskgzs;

import android.os.Handler;
import android.os.Looper;

import com.didi.map.sdk.proto.driver.DriverStatus;
import com.didi.map.sdk.proto.driver.PersistentConnMsg;
import com.didi.nav.sdk.NavSdk;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.utils.ApolloUtils;
import com.didi.nav.sdk.driver.utils.StatusReporter;
import com.didi.nav.sdk.driver.utils.DriverReporter;
import com.didi.nav.sdk.driver.report.DriverStatusSource;
import com.didi.nav.sdk.driver.route.OnRouteChangeListener;
import com.didi.nav.sdk.driver.route.OnRouteClickListener;
import com.didi.nav.sdk.driver.upload.PushData;
import com.didi.nav.sdk.driver.upload.PushListener;
import com.didi.sdk.protobuf.MsgType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.ByteString;

/**
 * Periodically uploads the driver status, over the long connection when possible.
 */
public class RouteOverlay implements UploadController {

    private final static String TAG = "hundredthirtysixgazjqjmf";

    /**
     * Runs HTTP reports one at a time, off the main thread. It is null after stop and is rebuilt
     * by start.
     */
    private ExecutorService executor;

    /**
     * Set by setLongConnection. It is used only while it reports connected and the long-connection
     * toggle is on.
     */
    private LongConnection modeSettingLayout;

    /**
     * Drives uploadTask. It is null after stop and is rebuilt by start.
     */
    private UploadLoop uploadLoop;

    /**
     * Set by start only after the toggle check passes, and cleared by stop. uploadTask checks it,
     * so ticks that arrive after stop post nothing.
     */
    private volatile boolean running = false;

    private DriverStatusSource paramGetter;

    private volatile PushListener pushListener;

    private volatile OnRouteChangeListener routeChangeListener;

    /** Kept for the page; the upload draws no route, so no tap reaches it. */
    private volatile OnRouteClickListener routeClickListener;

    /** The route the last status uploaded was matched on (0: none yet). */
    private long reportedRouteId;

    /**
     * Bound to the main looper, so doUpload, notifyRouteChange and every use of reportedRouteId
     * run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the loop thread on each tick and only hands the work over to the main thread.
     */
    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            if (running && mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (paramGetter == null) {
                            NavLog.log(TAG, "UploadDriverLocManager - mParamGetter is null");
                            return;
                        }
                        try {
                            doUpload();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call. The JVM's class
     * initialisation makes that creation happen once across threads.
     */
    private static final class Holder {
        static RouteOverlay INSTANCE = new RouteOverlay();
    }

    private RouteOverlay() {
        init();
    }

    public static RouteOverlay getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Builds the loop and the executor but starts neither. Ticking begins only with start.
     */
    private void init() {
        if (uploadLoop == null) {
            uploadLoop = new UploadLoop(uploadTask);
            uploadLoop.reset();
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Do location upload data with long connection or short connection.
     */
    private void doUpload() {
        DriverStatusSource getter = paramGetter;
        if (getter == null) {
            NavLog.log(TAG, "UploadDriverLocManager - doUpload - mParamGetter is null");
            return;
        }

        final DriverStatus uploadParam = getter.getDriverStatus();
        if (uploadParam == null) {
            NavLog.log(TAG, "UploadDriverLocManager - doUpload - uploadParam is null");
            return;
        }
        // Runs before a transport is chosen, so the listener hears of a route change even if the
        // upload later fails.
        notifyRouteChange(uploadParam);

        LongConnection connection = modeSettingLayout;
        // All three conditions must hold. If any one fails, the status falls back to the HTTP
        // report below.
        if (ApolloUtils.isLongConnectionUploadEnabled() && connection != null && connection.isConnected()) {
            PersistentConnMsg.Builder bd = new PersistentConnMsg.Builder();
            bd.type = PersistentConnMsg.Type.ReportDrvStatus;
            // The wrapper carries the whole serialized status, from offset 0 to its full length.
            bd.msg = ByteString.of(uploadParam.toByteArray(), 0, uploadParam.toByteArray().length);
            PersistentConnMsg msg = bd.build();
            UploadMessage message = new UploadMessage();
            message.type = 31;
            // The wrapper's own bytes become the payload. send returns nothing, so no result is
            // checked here.
            message.payload = msg.toByteArray();
            modeSettingLayout.send(message);
            NavLog.log(TAG, "UploadDriverLocManager - doUpload - use Long Connection ");
        } else {
            // Local copy, because stop may null the field. After stop, nothing is submitted.
            ExecutorService currentExecutor = executor;
            if (currentExecutor != null) {
                currentExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            byte[] answer = StatusReporter.report(
                                    NavSdk.getInstance().getAppContext(),
                                    uploadParam.toByteArray());
                            // While the push link is down, the server answers the status with the
                            // app push message it holds for the driver, if any.
                            PushListener listener = pushListener;
                            // Only a non-empty answer is forwarded, and only while the listener
                            // says push is disabled.
                            if (listener != null && answer.length > 0 && !listener.isPushEnabled()) {
                                listener.onPushData(new PushData(
                                        MsgType.kMsgTypeAppPushMessageReq.getValue(), answer));
                            }
                        } catch (Exception e) {
                            // Any failure, network errors included, is logged and counted through
                            // DriverReporter. The loop keeps running either way.
                            e.printStackTrace();
                            DriverReporter.report("reportstatus", 2);
                        }
                    }
                });
            }
        }
    }

    public void setOnRouteChangeListener(OnRouteChangeListener listener) {
        this.routeChangeListener = listener;
    }

    public void setOnRouteClickListener(OnRouteClickListener listener) {
        this.routeClickListener = listener;
    }

    /** Tells the listener of the route the status is matched on, when it is another than the last one uploaded. */
    private void notifyRouteChange(DriverStatus status) {
        // routeId is null when the status has no AdsorbLocInfo or that info has no routeID.
        Long routeId = status.AdsorbLocInfo == null ? null : status.AdsorbLocInfo.routeID;
        // Example: the last reported route is 0 and a status matches route 42, so reportedRouteId
        // becomes 42 and the listener gets 42. The next status on route 42 raises no call. A first
        // status on route 0 raises none either, since 0 is the initial value.
        if (routeId == null || routeId == reportedRouteId) {
            return;
        }
        reportedRouteId = routeId;
        OnRouteChangeListener listener = routeChangeListener;
        if (listener != null) {
            listener.onRouteChanged(routeId);
        }
    }

    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }

    @Override
    public void setParamGetter(DriverStatusSource paramGetter) {
        this.paramGetter = paramGetter;
    }

    @Override
    public void setLongConnection(LongConnection longConnection) {
        this.modeSettingLayout = longConnection;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {
        // With the toggle off, start returns leaving running false and starts nothing.
        if (!ApolloUtils.isStatusUploadEnabled()) {
            NavLog.log(TAG, "UploadDriverLocManager - start - apollo toggle closed!");
            return;
        }
        if (uploadLoop == null) {
            uploadLoop = new UploadLoop(uploadTask);
            uploadLoop.reset();
        }
        // Rebuilds the executor after stop has shut it down.
        if (executor == null ||
                executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }

        running = true;
        // A second start while running creates no second thread, because ensureThread keeps the
        // existing one.
        uploadLoop.start();
        NavLog.log(TAG, "UploadDriverLocManager - start - mUploadService is running...");
    }

    @Override
    public void stop() {
        if (uploadLoop != null && running) {
            uploadLoop.stop();
        }

        if (executor != null) {
            // shutdownNow interrupts a running HTTP report and drops any queued ones.
            executor.shutdownNow();
        }
        // Clearing both fields makes the next start build a fresh loop and a fresh executor.
        uploadLoop = null;
        executor = null;
        running = false;
        NavLog.log(TAG, "UploadDriverLocManager - stop - shutdown mUploadService");
    }
}

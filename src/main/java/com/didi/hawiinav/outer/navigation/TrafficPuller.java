package com.didi.hawiinav.outer.navigation;

import android.os.Handler;
import android.os.Looper;

import com.didi.navi.outer.json.TrafficResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Asks the traffic of the route followed once, off the main thread, and hands the answer on the main thread. */
public class TrafficPuller {
    /** Hears a traffic answer: its bytes (true when taken), none came, or the whole answer. */
    public interface Listener {
        boolean onTrafficBytes(long routeId, byte[] data);

        void onTrafficBlocked();

        void onTrafficPull(TrafficResponse traffic);
    }

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "hawaii-traffic");
        thread.setDaemon(true);
        return thread;
    });

    private final NaviManager naviManager;
    private final RequestApi.Client client;
    private final Handler main = new Handler(Looper.getMainLooper());

    public TrafficPuller(NaviManager naviManager, RequestApi.Client client) {
        this.naviManager = naviManager;
        this.client = client;
    }

    public void pull(final Listener listener) {
        final String routeId = naviManager.getRouteId();
        if (routeId == null || routeId.isEmpty()) {
            return;
        }
        WORKER.execute(() -> {
            final TrafficResponse traffic = client.fetchTraffic(routeId, true, naviManager.getDataType(),
                    naviManager.getUnit());
            main.post(() -> {
                if (listener == null) {
                    return;
                }
                if (traffic == null) {
                    listener.onTrafficBlocked();
                    return;
                }
                if (traffic.trafficData != null) {
                    try {
                        listener.onTrafficBytes(Long.parseLong(routeId), traffic.trafficData);
                    } catch (NumberFormatException e) {
                        // not a route of the route service
                    }
                }
                listener.onTrafficPull(traffic);
            });
        });
    }
}

package com.didichuxing.tracklib;

import android.content.Context;

import com.didichuxing.tracklib.cache.manager.CacheManager;
import com.didichuxing.tracklib.cache.network.NetworkManager;
import com.didichuxing.tracklib.cache.retry.RetryManager;
import com.didichuxing.tracklib.common.NetConfig;
import com.didichuxing.tracklib.hundredthirtysixqveafzck.SessionInfo;
import com.didichuxing.tracklib.util.DebugToast;
import com.didichuxing.tracklib.util.KvStore;

/**
 * The track kit's entry point: its start wires the gateway settings, the request cache, the KV store of attachments and the retry of cached requests on reconnect, then resends what an earlier run left.
 */
public class SecurityTracker {
    private static final SecurityTracker INSTANCE = new SecurityTracker();
    private final SessionInfo sessionInfo = new SessionInfo();
    private Context context;

    public static Object getInstance() {
        return INSTANCE;
    }

    public static SecurityTracker get() {
        return INSTANCE;
    }

    public synchronized void init(Context context, ITrackerContext trackerContext, IEnvContext envContext) {
        this.context = context.getApplicationContext();
        DebugToast.init(this.context);
        NetConfig.applyTrackerContext(trackerContext);
        NetConfig.applyEnvContext(envContext);
        sessionInfo.init(trackerContext);
        try {
            KvStore.init(this.context);
        } catch (Throwable e) {
            // The KV store's native part is missing on this host: attachments are not kept.
        }
        CacheManager.getInstance().init(this.context);
        NetworkManager.init(this.context);
        RetryManager.getInstance().registerNetworkListener();
        RetryManager.getInstance().retryPendingRequests();
    }

    public Context getContext() {
        return context;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }
}

/*
 * Keeps the times of the last strive success, broadcast success and PK failure in fields and in
 * the "BroadOrderConfig" preference store, so they outlive the object; each getter reloads its
 * field from the store only while the field is below zero. It also holds a silent time in seconds,
 * which starts at 1 and is replaced whenever the config center reports a change to its toggle. It
 * counts pull, parse and strive failures and received orders, and clearOrder and
 * recordStriveFailed tie those counters to the stored times.
 */
package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.business.api.PreferenceStore;
import com.didichuxing.apollo.sdk.ApolloToggle;

/**
 * 记录抢单成功、播单成功和PK失败的时间，并提供可配置的静默时间
 */
public class BroadOrderRecordStore implements BroadOrderCallback {

    /* 默认静默时间(1秒) */
    private static final int    DEFAULT_SILENT_TIME = 1; // silent时间
    /* 静默时间属性key */
    private static final String KEY_SILENT_TIME = "kfdriver_listen_order_card_silent_time";
    /**
     * Backs the three time keys below; each record method writes through to it and each getter
     * reads from it lazily.
     */
    private final PreferenceStore.Store configStore;
    private static final String KEY_LAST_STRIVE_ORDER_SUCCESS_TIME = "last_strive_order_success_time";
    private static final String KEY_LAST_BROAD_ORDER_SUCCESS_TIME = "last_broad_order_success_time";
    private static final String KEY_LAST_PK_FAIL_TIME = "last_pk_fail_time";
    /* 静默时间 */
    private              int    silentTimeSeconds;
    // 最后一次抢单同意时间
    private long lastStriveOrderSuccessTime = -1;

    /**
     * Public and -1 until recorded or loaded; the getters treat any negative value as not yet
     * loaded.
     */
    public long lastBroadOrderSuccessTime = -1;
    public long lastPkFailTime = -1;

    /** A PK failure this close to the last broadcast success is not shown (ms). */
    public final long PK_FAIL_WINDOW = 1000L;

    /**
     * A run of failed pulls: incremented per failure and reset to zero only by clearOrder, while
     * the other three counters only grow.
     */
    private int pullFailures;
    private int ordersReceived;
    private int parseFailures;
    private int striveFailures;

    public BroadOrderRecordStore() {
        configStore = PreferenceFactory.getInstance().getPreference("BroadOrderConfig");
        silentTimeSeconds = DEFAULT_SILENT_TIME;

        // Until this listener first fires, the silent time stays at the 1-second default.
        ConfigCenter.getInstance().addListener(KEY_SILENT_TIME, toggle -> {
            onSilentTimeChanged(toggle);
        });
    }

    private void onSilentTimeChanged(ApolloToggle toggle) {
        // Takes the experiment's "silent_time" parameter, falling back to 1 when it is absent.
        silentTimeSeconds = toggle.getExperiment().getParam("silent_time",DEFAULT_SILENT_TIME);
    }

    public long getSilentTime() {
        // Widened to long before multiplying so a large configured value cannot overflow int; 1
        // gives 1000 ms, 5 gives 5000 ms.
        return ((long) silentTimeSeconds) * 1000l;
    }

    void recordStriveOrderSuccess() {
        lastStriveOrderSuccessTime = System.currentTimeMillis();
        configStore.putLong(KEY_LAST_STRIVE_ORDER_SUCCESS_TIME, lastStriveOrderSuccessTime);
    }

    // 最后一次抢单同意时间
    long getLastStriveOrderSuccessTime() {
        // Unlike the other two getters, a missing key loads 0, not -1; a loaded 0 is not below
        // zero, so the store is read once, whereas a -1 default leaves the field negative and
        // repeats the read on every call.
        if (lastStriveOrderSuccessTime < 0) {
            lastStriveOrderSuccessTime = configStore.getLong(KEY_LAST_STRIVE_ORDER_SUCCESS_TIME, 0);
        }
        return lastStriveOrderSuccessTime;
    }

    public void recordBroadOrderSuccess() {
        lastBroadOrderSuccessTime = System.currentTimeMillis();
        configStore.putLong(KEY_LAST_BROAD_ORDER_SUCCESS_TIME, lastBroadOrderSuccessTime);
    }

    public long getLastBroadOrderSuccessTime() {
        if (lastBroadOrderSuccessTime < 0) {
            lastBroadOrderSuccessTime = configStore.getLong(KEY_LAST_BROAD_ORDER_SUCCESS_TIME, -1L);
        }
        return lastBroadOrderSuccessTime;
    }

    public void recordPkFail() {
        lastPkFailTime = System.currentTimeMillis();
        configStore.putLong(KEY_LAST_PK_FAIL_TIME, lastPkFailTime);
    }

    public long getLastPkFailTime() {
        if (lastPkFailTime < 0) {
            lastPkFailTime = configStore.getLong(KEY_LAST_PK_FAIL_TIME, -1L);
        }
        return lastPkFailTime;
    }

    /**
     * 清理播单成功和PK失败的记录
     */
    public void clear() {
        // Drops the broadcast-success and PK-failure times from memory and store; the
        // strive-success time is kept.
        lastBroadOrderSuccessTime = -1;
        configStore.remove(KEY_LAST_BROAD_ORDER_SUCCESS_TIME);
        lastPkFailTime = -1;
        configStore.remove(KEY_LAST_PK_FAIL_TIME);
    }

    @Override
    public void recordStriveSucceed() {
        recordStriveOrderSuccess();
    }

    /** The time a pull may take before it counts as failed (ms). */
    public long getPullTimeout() {
        return BroadOrderConfig.PULL_TIMEOUT;
    }

    /** How long a pulled order's speech waits after its card shows: the silent time. */
    public long getShowDelay() {
        return getSilentTime();
    }

    /** An order was pulled: the run of failed pulls ends and the broadcast counts as a success. */
    public void clearOrder() {
        pullFailures = 0;
        recordBroadOrderSuccess();
    }

    public void recordPullFailure() {
        pullFailures++;
    }

    public int getPullFailures() {
        return pullFailures;
    }

    public void recordOrderReceived() {
        ordersReceived++;
    }

    public void recordParseFailure() {
        parseFailures++;
    }

    /**
     * A failed strive also counts as a PK failure and stamps its time.
     */
    public void recordStriveFailed() {
        striveFailures++;
        recordPkFail();
    }

    public void clearPkFailTime() {
        lastPkFailTime = -1;
        configStore.remove(KEY_LAST_PK_FAIL_TIME);
    }
}

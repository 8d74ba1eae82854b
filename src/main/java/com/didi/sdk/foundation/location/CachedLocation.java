package com.didi.sdk.foundation.location;

import android.os.SystemClock;

import com.didi.sdk.business.api.LocationTypes.LocationSnapshot;

/**
 * 内存中缓存的定位数据
 */
final class CachedLocation {

    /**
     * A cached fix counts as valid for 35 s after its last update, measured with elapsedRealtime.
     */
    public static final long CACHE_TIMEOUT_MS = 35 * 1000;

    private LocationSnapshot location;
    private long updateTime;//时间戳
    private volatile boolean ready = false;//最新定位数据的ready状态

    /**
     * loc must be non-null, because its source and readiness are read without a check.
     */
    public void update(LocationSnapshot loc) {//更新保存的定位数据
        // update
        updateTime = SystemClock.elapsedRealtime();// 时间戳更新为从系统启动至今，包括休眠状态的毫秒数。
        // log
        if (location == null || loc.getSource() != location.getSource()) {
            // only log if source changed
            LocationLog.log("onLocationChanged: " + loc.getProvider() + ", " + loc.getSource()
                    + "(" + loc.getLatitude() + "," + loc.getLongitude() + "), updateTime = " + updateTime);
        }
        location = loc;
        ready = location.isReady();
    }

    public void reset() {
        LocationLog.log("CachedLocation reset");
        // Reset clears only the ready flag. The location and its timestamp stay, so isValid can
        // still be true afterwards.
        ready = false;
    }

    /**
     * 是否有效的定位数据
     */
    public boolean isValid() {
        // Validity is about age only. It does not depend on isReady.
        return location != null && SystemClock.elapsedRealtime() - updateTime <= CACHE_TIMEOUT_MS;
    }

    /**
     * 定位是否已经ready
     */
    public boolean isReady() {
        return ready;
    }

    public LocationSnapshot getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "KfLocationInMemory{" +
                "latestLocation=" + location +
                ", updateTime=" + updateTime +
                '}';
    }
}

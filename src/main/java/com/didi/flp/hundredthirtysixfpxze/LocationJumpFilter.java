/*
 * Flags a network location as a jump when it lies more than 10 km from every location accepted
 * within the last minute. Accepted locations are cached in order, together with the wall-clock
 * time of the latest acceptance; isJump both judges a location and updates this cache, and reset
 * empties it.
 */
package com.didi.flp.hundredthirtysixfpxze;

import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.utils.CoordUtils;

import java.util.LinkedList;

public class LocationJumpFilter {
    private final long timeWindowMillis = 60000L;
    private final long distanceLimitMeters = 10000L;
    private final long minLocationCount = 10L;
    /**
     * Wall-clock time of the last accepted location, not the location's own timestamp; a rejected
     * jump leaves it unchanged, so jumps do not extend the window.
     */
    private long lastTimeMillis = 0L;
    private LinkedList<NetLocation> locations = new LinkedList<>();

    public LocationJumpFilter() {
        locations.clear();
        lastTimeMillis = 0L;
    }

    public void reset() {
        locations.clear();
        lastTimeMillis = 0L;
    }

    public boolean isJump(NetLocation netLocation)
    {
        // Null counts as a jump and leaves the cache untouched.
        if (netLocation == null)
            return true;
        //初始locations为空,加入netLcoation,lastTimeMillis记录当前系统时间戳,返回false
        if (locations.size() <= 0) {
            locations.add(netLocation);
            lastTimeMillis = System.currentTimeMillis();
            return false;
        }
        //如果本次系统时间戳和上次相比时间间隔大于1分钟,locations清空,加入本次netLocation,更新lastTimeMillis,返回false
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastTimeMillis > timeWindowMillis) {
            locations.clear();
            locations.add(netLocation);
            lastTimeMillis = currentTimeMillis;
            return false;
        }
        //遍历locations,计算缓存中locations与本次netLoc点距离超过10000米的累计count,如果count为0,加入本次netLocation,更新lastTimeMillis,返回false
        int count = 0;
        // Distances take longitude before latitude, matching the argument order of
        // CoordUtils.distanceMeters.
        for (NetLocation tmp : locations) {
            double dis = CoordUtils.distanceMeters(tmp.getLon(), tmp.getLat(), netLocation.getLon(), netLocation.getLat());
            if (dis > distanceLimitMeters)
                count++;
        }
        if (count <= 0) {
            locations.add(netLocation);
            lastTimeMillis = currentTimeMillis;
            return false;
        }
        //若缓存中所有点都与本次netLocation距离超限,则认为本次为跳点,返回true;否则清空缓存,加入本次netLocation,更新lastTimeMillis,返回false
        if (count == locations.size())
            return true;
        // A point far from only some cached points, for example 12 km from two of three, is
        // accepted and starts a fresh cache, while one 12 km from all three is rejected with the
        // cache kept.
        locations.clear();
        locations.add(netLocation);
        lastTimeMillis = currentTimeMillis;
        return false;
    }
}

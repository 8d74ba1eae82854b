package com.didichuxing.afanty.common.collector;

import android.app.ActivityManager;
import android.content.Context;

import com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixqveafzck.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The process's heap and the system's memory, in bytes, as the feedback payload reports them.
 */
public final class MemoryInfo {
    private MemoryInfo() {
    }

    public static Map<String, Object> getMemoryInfo() {
        Runtime runtime = Runtime.getRuntime();
        Map<String, Object> info = new HashMap<>();
        info.put("max", runtime.maxMemory());
        info.put("total", runtime.totalMemory());
        info.put("free", runtime.freeMemory());
        return info;
    }

    public static Map<String, Object> getSystemMemoryInfo() {
        ActivityManager manager = (ActivityManager) AppContextHolder.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        Map<String, Object> info = new HashMap<>();
        info.put("total", memoryInfo.totalMem);
        info.put("avail", memoryInfo.availMem);
        info.put("low", memoryInfo.lowMemory);
        return info;
    }
}

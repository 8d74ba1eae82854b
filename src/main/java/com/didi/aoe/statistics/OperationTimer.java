/*
 * Times repeated runs of one operation in wall-clock milliseconds and logs each run with a running
 * average. Each stop measures from the latest start, so start must be called before every stop.
 */
package com.didi.aoe.statistics;

import com.didi.aoe.library.logging.Logger;
import com.didi.aoe.library.logging.LoggerFactory;

/**
 * OperationTimer计算某个方法的平均执行时间
 */
public final class OperationTimer {

    private String operationName; // 方法名

    private long totalTime;

    private long operationCount;

    private long averageTime;

    private final boolean enabled;

    /**
     * Each timer asks LoggerFactory for its own logger, tagged TimeStat.
     */
    private final Logger logger = LoggerFactory.getLogger("TimeStat");

    private long startTime;


    public OperationTimer(String operationName) {

        enabled = true;
        this.operationName = operationName;
    }

    public void start() {
        this.startTime = System.currentTimeMillis();
    }

    public long stop() {
        long duration = System.currentTimeMillis() - startTime;
        this.totalTime += duration;
        this.operationCount++;
        // Integer division truncates: runs of 10 ms and 15 ms give a total of 25 over 2 runs, so
        // the average is 12.
        this.averageTime = this.totalTime / this.operationCount;

        logger.info(operationName + ": " + "total operation: " + operationCount + ", "
                + "process time: " + duration + "ms, " + "avg time: " + averageTime + "ms");
        return duration;
    }

    public long getAverageTime() {
        return averageTime;
    }
}

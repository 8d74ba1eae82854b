/*
 * Thresholds for the checkers in this package. AccelerationChecker reads accelThreshold,
 * minDuration and minSize; the remaining fields are not read by the checkers shown here.
 */
package com.didichuxing.tracklib.checker.hundredthirtysixqveafzck;

public class CheckerConfig {
    /**
     * 判定为急加速的阈值（最小）
     */
    public float accelThreshold = 2.0f;
    /**
     * 判定为急加速事件的最小时长
     */
    public long minDuration = 2000L;
    /**
     * 判定为急加速事件的样本最小点数
     */
    public int minSize = 3;
    public int windowSize = 3;
    public int maxCount = 3;

    public int holdCount = 4;
    public int bufferSize = 6;
    public double speedLimit = 35;
    public double speedFloor = 12;
    public double speedStep = 20D;

    public double locJerkThreshold = 5;
    public double locTurnThreshold = 5;
    public long locMaxIntervalMillis = 16000L;
}

package com.didichuxing.tracklib.checker;

import com.didichuxing.tracklib.RiskBehavior;

import java.util.List;

/**
 * Stand-in for the track kit, which no registry serves: what checkers report to.
 */
public interface CheckerListener<T> {
    void onRiskFound(RiskBehavior behavior, List<T> data);

    void onJoltDetected(String geo, String source, int level, int warnType);
}

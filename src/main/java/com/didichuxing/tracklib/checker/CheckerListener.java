package com.didichuxing.tracklib.checker;

import com.didichuxing.tracklib.RiskBehavior;

import java.util.List;

/**
 * The track kit: what checkers report to.
 */
public interface CheckerListener<T> {
    void onRiskFound(RiskBehavior behavior, List<T> data);

    void onJoltDetected(String geo, String source, int level, int warnType);
}

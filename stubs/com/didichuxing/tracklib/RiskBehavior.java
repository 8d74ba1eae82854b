package com.didichuxing.tracklib;

/**
 * Stand-in for the track kit, which no registry serves: the kinds of risky driving that checkers report.
 */
public enum RiskBehavior {
    ACCELERATION, DECELERATION, TURN, JOLT
}

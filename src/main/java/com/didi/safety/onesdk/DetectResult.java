package com.didi.safety.onesdk;

/** How a detector's run ended without a result to compare: the user left, or it broke. */
public enum DetectResult {
    EXIT,
    ERROR
}

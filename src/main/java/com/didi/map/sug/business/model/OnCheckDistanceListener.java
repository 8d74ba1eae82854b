package com.didi.map.sug.business.model;

/** Hears whether the picked place passed the distance check. */
public interface OnCheckDistanceListener {
    void onCheckResult(boolean ok);
}

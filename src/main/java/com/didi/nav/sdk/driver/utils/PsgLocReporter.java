package com.didi.nav.sdk.driver.utils;

import com.didi.nav.sdk.common.utils.TrackUtils;

/** Tracking of passenger positions on the driver's map: whether they were shown at pick-up or while waiting, and jumps too fast to be walked. */
public final class PsgLocReporter {
    private PsgLocReporter() {
    }

    /** At pick-up: shown (1) or not (0), why not (-1 shown, 0 the switch was off, 1 on but none came), and whether the markers were refreshed. */
    public static void reportPickShow(String orderId, int shown, int failReason, boolean refreshed) {
        reportShow("map_psg_loc_pick_sw", orderId, shown, failReason, refreshed);
    }

    /** While waiting: as at pick-up. */
    public static void reportWaitShow(String orderId, int shown, int failReason, boolean refreshed) {
        reportShow("map_psg_loc_wait_sw", orderId, shown, failReason, refreshed);
    }

    private static void reportShow(String event, String orderId, int shown, int failReason, boolean refreshed) {
        TrackUtils.newEvent(event)
                .add("order_id", orderId)
                .add("show", shown)
                .add("fail", failReason)
                .add("refreshed", refreshed ? 1 : 0)
                .report();
    }

    /**
     * A passenger moved too far too fast between two positions: the distance (metres), each position's
     * local and fix times (seconds), the order and the scene.
     */
    public static void reportPosAbnormal(double distance, long localTime1, long fixTime1, long localTime2, long fixTime2,
                                         String orderId, String scene) {
        TrackUtils.newEvent("map_psg_loc_abnormal_sw")
                .add("distance", distance)
                .add("local_time1", localTime1)
                .add("time1", fixTime1)
                .add("local_time2", localTime2)
                .add("time2", fixTime2)
                .add("order_id", orderId)
                .add("scene", scene)
                .report();
    }
}

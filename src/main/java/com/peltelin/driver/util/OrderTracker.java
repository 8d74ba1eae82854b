package com.peltelin.driver.util;

/** Analytics events of an order's contact buttons on the pages listing a trip's orders. */
public final class OrderTracker {
    private OrderTracker() {
    }

    public static void trackImMoreClick(String page, String oid, String travelId, int status) {
        DriverTracker.trackContact("hh_more_im_ck", page, oid, travelId, status);
    }

    public static void trackPhoneMoreClick(String page, String oid, String travelId, int status) {
        DriverTracker.trackContact("hh_more_phone_ck", page, oid, travelId, status);
    }
}

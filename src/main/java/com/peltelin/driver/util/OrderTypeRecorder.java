package com.peltelin.driver.util;

/** Keeps the type of the last broadcast order the serving page showed (4: a speed order). */
public final class OrderTypeRecorder {

    private static volatile int lastOrderType = -1;

    private OrderTypeRecorder() {
    }

    public static void record(int orderType) {
        lastOrderType = orderType;
    }
}

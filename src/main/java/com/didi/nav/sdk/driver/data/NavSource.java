package com.didi.nav.sdk.driver.data;

/** Why a route is asked, as the route request's source number says it. */
public enum NavSource {
    /** Drawn on a page that shows the order's route without navigating. */
    DRAW(2),
    /** Navigated on an order's own trip. */
    NORMAL_NAV(1),
    /** Navigated on a carpool's trip, through its pass points. */
    CAR_POOL_NAV(3);

    private final int value;

    NavSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

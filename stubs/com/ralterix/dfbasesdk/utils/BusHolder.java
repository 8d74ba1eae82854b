/*
 * Base kit of the verification pages: the one event bus its pages register with (Otto's, served).
 */
package com.ralterix.dfbasesdk.utils;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class BusHolder {
    private static final Bus BUS = new Bus(ThreadEnforcer.MAIN);

    private BusHolder() {
    }

    public static Bus getBus() {
        return BUS;
    }
}

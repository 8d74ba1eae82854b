package com.peltelin.driver.order_serving.serving.component.serial.track;

import com.peltelin.driver.order_serving.serving.component.serial.util.SerialErrorMonitor;
import com.peltelin.driver.order_serving.serving.model.SerialTrackEvent;

/** Where the serving pages report a serial order's tracking events: the serial error monitor. */
public final class SerialTracker {

    private SerialTracker() {
    }

    public static void track(SerialTrackEvent event) {
        SerialErrorMonitor.notifySerialOrderTrackEvent(event);
    }
}

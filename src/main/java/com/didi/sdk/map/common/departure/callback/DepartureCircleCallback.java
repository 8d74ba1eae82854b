package com.didi.sdk.map.common.departure.callback;

import com.didi.sdk.map.common.base.model.MapHost;

/** What the departure pin's circle is drawn for: the host whose map shows it. */
public class DepartureCircleCallback {
    public DepartureCircleCallback(MapHost mapHost) {
    }
}

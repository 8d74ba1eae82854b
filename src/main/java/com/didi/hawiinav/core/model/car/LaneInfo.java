package com.didi.hawiinav.core.model.car;

/** The lanes a route segment shows at a guidance point. */
public class LaneInfo {
}

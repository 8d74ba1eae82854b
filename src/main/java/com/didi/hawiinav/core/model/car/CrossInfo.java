package com.didi.hawiinav.core.model.car;

/** A crossing on a route segment. */
public class CrossInfo {
}

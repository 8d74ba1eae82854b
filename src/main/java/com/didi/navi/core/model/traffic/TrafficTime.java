package com.didi.navi.core.model.traffic;

/** A traffic time entry of a route's traffic answer (the answer's entries carry nothing read here). */
public class TrafficTime {
}

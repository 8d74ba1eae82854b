package com.didi.hawiinav.hundredthirtysixfpxze.model;

/**
 * A point of a route with its id and its order along the route.
 */
public class NavElement {
    public int id;
    public int seq;

    public NavElement() {
    }

    public NavElement(NavElement other) {
        this.id = other.id;
        this.seq = other.seq;
    }
}

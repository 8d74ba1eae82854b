package com.didi.map.hundredthirtysixseqtrsa.hundredthirtysixqveafzck;

/** A listener of the routes a navigation map controller shows; no file calls a member of it. */
public interface RouteListener {
}

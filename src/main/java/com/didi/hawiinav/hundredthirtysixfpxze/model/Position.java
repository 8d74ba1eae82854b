package com.didi.hawiinav.hundredthirtysixfpxze.model;

/**
 * A route's start or end position.
 */
public class Position extends NavElement {
}

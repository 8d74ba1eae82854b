package com.didi.hawiinav.hundredthirtysixfpxze.hundredthirtysixqveafzck;

/**
 * A route's start or end position.
 */
public class Position extends NavElement {
}

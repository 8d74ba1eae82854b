/*
 * Empty class with no fields or methods.
 */
package com.didi.flp.hundredthirtysixfpxze;

public class Reserved {
}

/*
 * Plain mutable holder for one longitude and latitude pair.
 */
package com.didi.hawiinav.core.model;

public final class Coordinate {
    public double lng;
    public double lat;
}

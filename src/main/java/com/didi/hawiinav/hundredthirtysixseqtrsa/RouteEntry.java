/*
 * Pairs an int type with an IdHolder the caller passes in, so entries can share one id. The label
 * defaults to empty, and the constructor leaves routeParams null.
 */
package com.didi.hawiinav.hundredthirtysixseqtrsa;

public class RouteEntry {
    public int type;
    public IdHolder idHolder;
    public String label = "";
    public com.didi.hawiinav.outer.hundredthirtysixqveafzck.RouteParams routeParams;

    public RouteEntry(int type, IdHolder idHolder) {
        this.type = type;
        this.idHolder = idHolder;
    }
}

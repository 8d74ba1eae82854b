package com.didi.hawiinav.v2.request.params;

/** A point the requested route is to be guided by, as the route request carries it. */
public class GuidePoint {
}

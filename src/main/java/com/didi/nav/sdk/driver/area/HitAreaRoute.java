package com.didi.nav.sdk.driver.area;

/** A route that passes through an area the order page watches (kept by the page under the area's id). */
public class HitAreaRoute {
}

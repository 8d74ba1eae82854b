package com.didi.navi.outer;

/** The navigation kit's contract both map controllers (guidance and route display) share; no file calls a member of it. */
public interface BaseNavigation {
}

package com.didi.navi.outer.navigation;

/** A traffic restriction on a planned route (the plan parameters' restrictions). */
public class RestrictionInfo {
}

package com.didi.nav.sdk.common.model;

/** How the navigation view lays out its lane row: the row's height as a share of the next lane's, and what asked. */
public class NavLayoutParam {
    public float nextLaneHeightRatio;
    public String trigger;
}

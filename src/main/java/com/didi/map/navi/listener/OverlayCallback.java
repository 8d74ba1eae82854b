package com.didi.map.navi.listener;

/** What a navigation map's overlays report to the page; no file calls a member of it. */
public interface OverlayCallback {
}

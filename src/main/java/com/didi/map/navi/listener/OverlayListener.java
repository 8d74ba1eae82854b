package com.didi.map.navi.listener;

/** A listener of a navigation map's overlays; no file calls a member of it. */
public interface OverlayListener {
}

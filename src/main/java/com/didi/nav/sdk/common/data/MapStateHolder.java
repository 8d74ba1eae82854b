package com.didi.nav.sdk.common.data;

/** The map's state the navigation page restores after leaving a mode (zoom, following the car). */
public class MapStateHolder {
}

package com.didi.navi.outer.navigation;

/** The navigation kit's raw navigation data, as a trip presenter is handed it (it reads none of it). */
public class NavigationRawData {
}

package com.didi.common.navigation;

/** A shared-trip navigation's state handed to pause, start and resume it. */
public class NaviStatus implements NavigationApi {
}

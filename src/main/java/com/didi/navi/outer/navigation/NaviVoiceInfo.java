package com.didi.navi.outer.navigation;

/** A guidance voice the navigation plays. */
public class NaviVoiceInfo {
}

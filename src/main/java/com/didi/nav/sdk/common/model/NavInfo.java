package com.didi.nav.sdk.common.model;

/** The navigation's state as a widget shows it. */
public class NavInfo {
}

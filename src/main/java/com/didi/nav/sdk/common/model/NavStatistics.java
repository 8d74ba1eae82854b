package com.didi.nav.sdk.common.model;

/** The navigation session's counts the page keeps for its reports. */
public class NavStatistics {
}

package com.didi.common.navigation.data;

/** A record of the navigation that a record listener is handed. */
public class NavRecord {
}

package com.didi.nav.sdk.common.model;

/** The navigation's status handed to a widget. */
public class NavStatus {
}

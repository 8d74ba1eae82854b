package com.didi.nav.sdk.common;

/** An event the navigation kit hands its running page from inside (not from the host's bus). */
public class InnerEvent {
}

package com.didi.nav.sdk.common.entity;

/** A piece of navigation information the page keeps under a key. */
public class NavInfo {
}

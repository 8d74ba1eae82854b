package com.didi.nav.sdk.common.entity;

/** The turn guidance the navigation view shows. */
public class GuideInfo {
}

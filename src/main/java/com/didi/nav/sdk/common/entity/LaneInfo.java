package com.didi.nav.sdk.common.entity;

/** The lanes the navigation view shows ahead. */
public class LaneInfo {
}

package com.didi.nav.sdk.common.entity;

/** The road camera the navigation view shows ahead. */
public class CameraInfo {
}

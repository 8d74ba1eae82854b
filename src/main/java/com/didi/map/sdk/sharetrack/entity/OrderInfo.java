package com.didi.map.sdk.sharetrack.entity;

/** The order a shared-track route request is made for. */
public class OrderInfo {
}

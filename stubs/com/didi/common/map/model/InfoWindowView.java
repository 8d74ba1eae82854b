package com.didi.common.map.model;

/** Stand-in for the map kit's info window view (renderer side): named by the map delegates, no member is called. */
public class InfoWindowView {
}

package com.didi.common.map.model;

/** Stand-in for the map kit's icon options (renderer side): named by the map delegates, no member is called. */
public class IconOptions {
}

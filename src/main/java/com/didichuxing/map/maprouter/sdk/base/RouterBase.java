package com.didichuxing.map.maprouter.sdk.base;

/** A router as the order presenter holds it; the kinds tell who navigates. */
public interface RouterBase {
}

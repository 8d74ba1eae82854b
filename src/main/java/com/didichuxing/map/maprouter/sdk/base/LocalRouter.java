package com.didichuxing.map.maprouter.sdk.base;

/** A router navigating with the app's own engine; fences are drawn for it. */
public interface LocalRouter extends RouterBase {
}

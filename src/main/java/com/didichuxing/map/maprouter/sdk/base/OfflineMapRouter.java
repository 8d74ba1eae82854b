package com.didichuxing.map.maprouter.sdk.base;

/** A map router view drawing from offline data; its marker presenters are hidden in full navigation. */
public interface OfflineMapRouter {
}

package com.didichuxing.map.maprouter.sdk.base;

/** A map router view drawing with the local engine; its marker presenters are hidden in full navigation. */
public interface LocalMapRouter {
}

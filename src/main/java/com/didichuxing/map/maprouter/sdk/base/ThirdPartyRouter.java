package com.didichuxing.map.maprouter.sdk.base;

/** A router handing navigation to a third-party app; fences are drawn for it too. */
public interface ThirdPartyRouter extends RouterBase {
}

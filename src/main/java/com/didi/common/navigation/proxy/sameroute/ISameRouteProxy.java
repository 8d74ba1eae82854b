package com.didi.common.navigation.proxy.sameroute;

/** A map vendor's same-route proxy as the SCTX factory makes it (loaded by name); no file calls a member of it. */
public interface ISameRouteProxy {
}

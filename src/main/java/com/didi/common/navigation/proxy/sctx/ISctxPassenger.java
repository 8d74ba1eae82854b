package com.didi.common.navigation.proxy.sctx;

/** A map vendor's passenger-side shared-trip view as the SCTX factory makes it (loaded by name); no file calls a member of it. */
public interface ISctxPassenger {
}

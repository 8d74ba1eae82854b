package com.didi.common.navigation.proxy.sctx;

import com.didi.common.navigation.adapter.base.NavigationImpl;

/** A map vendor's passenger-side shared-trip navigation as the SCTX factory makes it (loaded by name). */
public interface ISctxPassenger extends NavigationImpl {
}

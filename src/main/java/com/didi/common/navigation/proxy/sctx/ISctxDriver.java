package com.didi.common.navigation.proxy.sctx;

import com.didi.common.navigation.adapter.driver.DriverNavigation;

/**
 * A map vendor's driver-side shared-trip navigation as the SCTX factory makes it (loaded by name): the
 * driver navigation's contract.
 */
public abstract class ISctxDriver extends DriverNavigation {
}

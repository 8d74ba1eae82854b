package com.didi.nav.sdk.config;

import com.didi.nav.sdk.business.OrderContext;

/** The host's business config as a trip order view reads it: the order context it is built from. */
public interface BusinessConfig extends OrderContext {
}

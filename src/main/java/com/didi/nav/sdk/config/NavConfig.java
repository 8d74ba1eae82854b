package com.didi.nav.sdk.config;

import com.didi.nav.sdk.business.OrderContext;

/** The navigation's config as a session or trip view is built from it: the order context. */
public interface NavConfig extends OrderContext {
}

package com.didi.nav.sdk.business;

/** The host's business config as an order panel is laid out from it (the host's business config gives it). */
public interface BusinessConfig {
}

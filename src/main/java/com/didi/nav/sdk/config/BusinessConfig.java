package com.didi.nav.sdk.config;

/** The host's business config as a trip order view reads it (the host's business config gives it). */
public interface BusinessConfig {
}

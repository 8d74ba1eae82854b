package com.didi.hawiinav.outer.config;

/**
 * The navigation settings that the outer layer hands to the engine.
 */
public class NavConfig {
}

package com.didi.hawiinav.outer.config;

/**
 * Settings handed to a running navigation.
 */
public class DynamicConfig {
}

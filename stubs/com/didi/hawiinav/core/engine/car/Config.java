/*
 * Plain stand-in for the native car navigation engine's config.
 */
package com.didi.hawiinav.core.engine.car;

public class Config {
}

/*
 * Plain stand-in for the native car navigation engine's settings.
 */
package com.didi.hawiinav.core.engine.car;

public class CarEngineSettings {
}

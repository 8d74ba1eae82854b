/*
 * Plain stand-in for the native car navigation engine's car options.
 */
package com.didi.hawiinav.core.engine.car;

public class CarEngineOptions {
}

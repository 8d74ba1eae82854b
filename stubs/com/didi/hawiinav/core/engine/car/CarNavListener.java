/*
 * Plain stand-in for the native car navigation engine's listener.
 */
package com.didi.hawiinav.core.engine.car;

public interface CarNavListener {
}

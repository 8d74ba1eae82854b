/*
 * Plain stand-in for the native car navigation engine's car record.
 */
package com.didi.hawiinav.core.engine.car;

public class CarInfo {
    public String plateNumber;
}

/*
 * Plain stand-in for the native car navigation engine as the engine wrapper is handed it: the same
 * engine as CarNavEngine, without a navigation environment.
 */
package com.didi.hawiinav.core.engine.car;

public class CarNaviEngine extends CarNavEngine {
    public CarNaviEngine() {
        super(null);
    }
}

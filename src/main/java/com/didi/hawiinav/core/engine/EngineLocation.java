package com.didi.hawiinav.core.engine;

/**
 * The engine's matched location at a time.
 */
public class EngineLocation {
    public long time;
    public double latitude;
    public double longitude;
}

package com.didi.hawiinav.core.engine;

/**
 * The engine's state at a passed time: its status text and the index it had reached.
 */
public class EngineSnapshot {
    public long time;
    public int index;
    public String text;
}

package com.didi.hawiinav.core.engine;

/**
 * What the engine wrapper tells of its navigation at a time: the engine's snapshot with the
 * route followed and the engine's state.
 */
public class NavigationInfo extends EngineSnapshot {
    public int routeId;
    public int state;
}

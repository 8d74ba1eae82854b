package com.didi.hawiinav.state;

/** Stand-in for the navigation engine's state type (a native engine, not rebuilt). */
public interface NavState {
}

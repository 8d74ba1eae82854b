package com.didi.navi.outer.navigation;

/** Stand-in for the navigation engine's route handle (a native engine, not rebuilt): handed between the engine and its controllers as is. */
public class Route {
}

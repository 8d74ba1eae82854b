package com.didi.navi.outer.navigation;

/** The navigation kit's route handle: handed between the engine and its controllers as is. */
public class Route {
}

package com.didi.map.outer.map;

/**
 * Stand-in for the map renderer's projection between the screen and the map (a renderer, not
 * rebuilt); the navigation page keeps the one it is given.
 */
public class Projection {
}

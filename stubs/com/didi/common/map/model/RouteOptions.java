package com.didi.common.map.model;

/** Stand-in for the map kit's drawn route (the map is a renderer): a type alone, no caller reads it. */
public class RouteOptions {
}

package com.didichuxing.map.maprouter.sdk.base;

/** Stand-in for the map router kit's heat-map navigation entrance: the way into navigation towards busy areas. */
public interface IHeatNavEntrance {
}

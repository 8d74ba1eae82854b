package com.didichuxing.map.maprouter.sdk.base;

/** The map router kit's heat-map navigation entrance: the way into navigation towards busy areas. */
public interface IHeatNavEntrance {
}

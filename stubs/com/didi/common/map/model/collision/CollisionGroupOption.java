package com.didi.common.map.model.collision;

/** Stand-in for the map kit's collision group settings (the map is a renderer): none are kept. */
public class CollisionGroupOption {
}

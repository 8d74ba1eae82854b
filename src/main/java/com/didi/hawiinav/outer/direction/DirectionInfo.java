package com.didi.hawiinav.outer.direction;

/** The direction (route) request a route request signer signs for. */
public class DirectionInfo {
}

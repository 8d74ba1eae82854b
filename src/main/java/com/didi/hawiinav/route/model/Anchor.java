package com.didi.hawiinav.route.model;

/** A route's start or end as the route was asked for; the parser sets it on each route parsed. */
public class Anchor {
}

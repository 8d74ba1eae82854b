package com.didi.sdk.map.common.base.bubble;

/** The base of the bubbles shown over the pick-up and destination pins; pins look them up by class and tag. */
public class Bubble {
}

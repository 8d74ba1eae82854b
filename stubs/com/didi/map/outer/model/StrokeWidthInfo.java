package com.didi.map.outer.model;

/** Stand-in for the map engine's stroke width of a drawn line, which a camera fit leaves room for (a renderer's data). */
public class StrokeWidthInfo {
}

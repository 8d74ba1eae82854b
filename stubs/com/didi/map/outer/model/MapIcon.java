package com.didi.map.outer.model;

import android.graphics.Bitmap;

/** Stand-in for the map engine's icon drawn at a route's start or end: its picture and anchor. */
public class MapIcon {
    public Bitmap bitmap;
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;
}

/*
 * Stand-in for the map engine (a renderer, not served by any registry): the camera settings a
 * navigation map controller is given; no file reads a member of it.
 */
package com.didi.map.outer.model;

public class CameraParams {
}

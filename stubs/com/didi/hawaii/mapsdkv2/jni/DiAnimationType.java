/*
 * Stand-in for the map engine's native renderer (a renderer, not served by any registry): the kinds of a
 * view's show and hide animation.
 */
package com.didi.hawaii.mapsdkv2.jni;

public enum DiAnimationType {
    DiAlpha,
    DiScale
}

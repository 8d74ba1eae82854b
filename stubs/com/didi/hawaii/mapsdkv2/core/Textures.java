/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): its built-in textures.
 */
package com.didi.hawaii.mapsdkv2.core;

public final class Textures {
    /** The route's default colour grid. */
    public static final Texture DEFAULT = Texture.fromColor(0xFF4A90E2);

    private Textures() {
    }
}

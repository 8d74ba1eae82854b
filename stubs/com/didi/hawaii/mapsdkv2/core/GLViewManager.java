/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): the manager of the GL map's
 * views and the environment (context, textures) they are made in.
 */
package com.didi.hawaii.mapsdkv2.core;

public class GLViewManager {
    private final MapContext mapContext;

    public GLViewManager(MapContext mapContext) {
        this.mapContext = mapContext;
    }

    public MapContext getMapContext() {
        return mapContext;
    }

    public MapContext getEnvironment() {
        return mapContext;
    }
}

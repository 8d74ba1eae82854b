/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): the map's environment, the
 * Android context and the texture manager its views draw with.
 */
package com.didi.hawaii.mapsdkv2.core;

import android.content.Context;

public class MapContext {
    private final Context context;
    private final TextureManager textureManager = new TextureManager();

    public MapContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }
}

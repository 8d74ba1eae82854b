/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): the keeper of the GL map's
 * textures, here the textures handed to it.
 */
package com.didi.hawaii.mapsdkv2.core;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
    private final List<BaseTexture> textures = new ArrayList<>();

    void add(BaseTexture texture) {
        textures.add(texture);
    }

    public List<BaseTexture> getTextures() {
        return textures;
    }
}

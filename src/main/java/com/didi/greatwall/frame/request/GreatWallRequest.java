// The verification kit's check request: the
// frame's scene parameters (SceneParams) built from the page's context and the check's extra info.
package com.didi.greatwall.frame.request;

import android.content.Context;

import com.didi.greatwall.frame.hundredthirtysixqveafzck.SceneParams;

import org.json.JSONObject;

public final class GreatWallRequest {
    private final SceneParams sceneParams;

    private GreatWallRequest(SceneParams sceneParams) {
        this.sceneParams = sceneParams;
    }

    public SceneParams getSceneParams() {
        return sceneParams;
    }

    public static final class Builder {
        private final SceneParams.Builder scene;

        public Builder(Context context) {
            scene = new SceneParams.Builder(context);
        }

        public Builder setExtraInfo(JSONObject extraInfo) {
            scene.params(extraInfo);
            return this;
        }

        public GreatWallRequest build() {
            return new GreatWallRequest(scene.build());
        }
    }
}

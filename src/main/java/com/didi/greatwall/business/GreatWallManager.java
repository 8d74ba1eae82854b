// The verification kit's entry: a check launches the verification frame's scene (SceneLauncher) with
// the request's parameters and starts it from the page on top (BundleParams.initScene: the scene
// request, then its steps in order); the frame tells the callback how it ended.
package com.didi.greatwall.business;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.didi.greatwall.callback.FinishCallback;
import com.didi.greatwall.frame.hundredthirtysixqveafzck.BundleParams;
import com.didi.greatwall.frame.hundredthirtysixqveafzck.BundleUtil;
import com.didi.greatwall.frame.hundredthirtysixqveafzck.SceneLauncher;
import com.didi.greatwall.frame.hundredthirtysixqveafzck.SceneParams;
import com.didi.greatwall.frame.request.GreatWallRequest;
import com.didi.sdk.business.api.ActivityStackManager;

import java.util.Iterator;

import org.json.JSONObject;

public final class GreatWallManager {
    private static final GreatWallManager INSTANCE = new GreatWallManager();

    private volatile Context context;

    private GreatWallManager() {
    }

    public static GreatWallManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startCheck(GreatWallRequest request, FinishCallback callback) {
        SceneParams scene = request.getSceneParams();
        SceneLauncher.launch(scene, callback);
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        if (activity == null) {
            // No page to run the scene's steps on.
            callback.onFinish(4, null);
            return;
        }
        Bundle bundle = new Bundle();
        JSONObject params = scene.getData();
        if (params != null) {
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                BundleUtil.putValue(bundle, key, params.opt(key));
            }
        }
        new BundleParams(activity).initScene(bundle, callback);
    }
}

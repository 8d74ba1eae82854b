// Small working replacement for the verification kit's entry (outside kit, not served): a check
// starts the verification frame's scene (SceneLauncher, part of this program) with the request's
// parameters; the frame tells the callback how it ended.
package com.didi.greatwall.business;

import android.content.Context;

import com.didi.greatwall.callback.FinishCallback;
import com.didi.greatwall.frame.hundredthirtysixqveafzck.SceneLauncher;
import com.didi.greatwall.frame.request.GreatWallRequest;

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
        SceneLauncher.launch(request.getSceneParams(), callback);
    }
}

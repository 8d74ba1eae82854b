package com.didi.nav.sdk.common;

import android.content.Context;

import com.didi.nav.sdk.common.utils.NavTestHelper;
import com.didi.navi.outer.navigation.NaviTtsCallback;

/**
 * The navigation page's controller base: the page's context, the helpers it hands the engine
 * (speed and dialog listeners, the voice callback, the follow controller), the reason its voice
 * scene last ended, and the debug helper that shows the page's windows on request.
 */
public abstract class BaseNavigation {
    protected final Context context;
    protected final NavTestHelper testHelper;
    protected NavigationAdapter.SpeedListener speedListener;
    protected NavigationAdapter.DialogListener dialogListener;
    protected NaviTtsCallback ttsHelper;
    /** Brings the map back to following the car after the driver moved it (none by default). */
    protected Runnable followController;
    protected String quitReason = "";

    protected BaseNavigation(Context context) {
        this.context = context;
        this.testHelper = new NavTestHelper(context);
    }
}

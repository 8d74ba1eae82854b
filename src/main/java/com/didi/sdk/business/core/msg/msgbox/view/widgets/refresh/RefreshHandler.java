package com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh;

import android.view.View;

/** Decides whether a pull may refresh, and starts the refresh once it is let go far enough. */
public interface RefreshHandler {
    boolean checkCanDoRefresh(RefreshLayout frame, View content, View header);

    void onRefreshBegin(RefreshLayout layout);
}

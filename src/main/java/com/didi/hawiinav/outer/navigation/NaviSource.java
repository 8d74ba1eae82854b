package com.didi.hawiinav.outer.navigation;

import com.didi.hawiinav.outer.session.NaviSession;

/** Where a navigation takes its positions from: its session, and the end of dead reckoning. */
public interface NaviSource {
    NaviSession getSession();

    /** Dead reckoning (VDR) is left; the reason code says why (1: another source took over). */
    void onVdrExit(int reason);
}

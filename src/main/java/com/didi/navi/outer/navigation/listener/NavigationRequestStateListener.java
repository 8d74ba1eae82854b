package com.didi.navi.outer.navigation.listener;

import com.didi.navi.outer.navigation.NavigationStateWrapper;

/** Hears a navigation request begin and end: finished, cancelled or timed out. */
public interface NavigationRequestStateListener {
    void onBegin(NavigationStateWrapper wrapper);

    void onFinish(NavigationStateWrapper wrapper);

    void onCancel(NavigationStateWrapper wrapper);

    void onTimeout(NavigationStateWrapper wrapper);
}

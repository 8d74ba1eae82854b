package com.didi.nav.sdk.common.state;

import com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.AbstractNavState;

/**
 * A navigation state of the state manager, with what it lets play, switch, show and overlay.
 */
public abstract class BaseState extends AbstractNavState {

    public abstract boolean isPlayable();

    public abstract boolean isSwitchAllowed(boolean isOnStart);

    public abstract boolean isRouteVisible();

    public abstract boolean isTopLevel();

    public abstract boolean isOverlayAllowed();

    /** Whether the voice assistant shows in this state: the voice assist (3) and POI and assist (5) states. */
    public boolean isVoiceAssistActive() {
        int id = getStateId();
        return id == 3 || id == 5;
    }
}

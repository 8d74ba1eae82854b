/*
 * MJO state whose every permission query returns a constant. It is the most restrictive of the
 * shown states: it refuses switching for either isOnStart value and refuses overlays. Among the
 * states that are not top level, it is the only one that allows a change to voice assist.
 */
package com.didi.nav.sdk.common.state.impl;

/**
 * MJO 状态
 */
public class MjoState extends com.didi.nav.sdk.common.state.BaseState {
    @Override
    public boolean isMissionWindowAllowed() {
        return false;
    }

    @Override
    public boolean isPlayable() {
        return false;
    }

    @Override
    public boolean isSwitchAllowed(boolean isOnStart) {
        // Ignores isOnStart, whereas the big-view, POI and voice-assist states allow switching
        // when isOnStart is false.
        return false;
    }

    @Override
    public boolean allowChangeToVoiceAssist() {
        return true;
    }

    @Override
    public boolean allowChangeToBigView() {
        return false;
    }

    @Override
    public boolean isRouteVisible() {
        return false;
    }

    @Override
    public boolean allowChangeToPoiSelect() {
        return false;
    }

    @Override
    public String getStateName() {
        return "MJOState";
    }

    @Override
    public int getStateId() {
        return 2;
    }

    @Override
    public boolean isTopLevel() {
        return false;
    }

    @Override
    public boolean isOverlayAllowed() {
        // This is the only shown state that returns false here.
        return false;
    }

    @Override
    public boolean isNeedEffectButton() {
        return false;
    }
}

/*
 * Big-view state that answers the navigation state machine's permission queries with fixed values.
 * The only input-dependent answer is isSwitchAllowed. Unlike the POI and voice-assist states, it
 * allows a change to big view and refuses POI selection.
 */
package com.didi.nav.sdk.common.state.impl;

/**
 * 大屏状态，此状态下不允许打开语音搜索
 */
public class BigViewState extends com.didi.nav.sdk.common.state.BaseState {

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
        // Switching is refused only when isOnStart is true. For example, isSwitchAllowed(true)
        // gives false and isSwitchAllowed(false) gives true.
        return !isOnStart;
    }

    @Override
    public boolean allowChangeToVoiceAssist() {
        return false;
    }

    @Override
    public boolean allowChangeToBigView() {
        // Returns true even though this state is itself the big view.
        return true;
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
        return "BigViewState";
    }

    @Override
    public int getStateId() {
        // Each shown state has a distinct id from 0 to 6, and this state uses 1.
        return 1;
    }

    @Override
    public boolean isTopLevel() {
        return false;
    }

    @Override
    public boolean isOverlayAllowed() {
        return true;
    }

    @Override
    public boolean isNeedEffectButton() {
        return false;
    }
}

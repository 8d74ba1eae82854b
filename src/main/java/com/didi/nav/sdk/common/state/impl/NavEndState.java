/*
 * Navigation-end state whose permission answers match NormalState's, apart from its name and its
 * id of 6. Every query returns a constant except allowChangeToVoiceAssist. That method depends on
 * the voice-assist flag inherited from BaseState.
 */
package com.didi.nav.sdk.common.state.impl;

/**
 * 导航结束状态
 */
public class NavEndState extends com.didi.nav.sdk.common.state.BaseState {

    @Override
    public boolean allowChangeToVoiceAssist() {
        // Refuses entering voice assist while BaseState's isVoiceAssistActive() returns true, and
        // allows it otherwise.
        return !isVoiceAssistActive();
    }

    @Override
    public boolean isMissionWindowAllowed() {
        return true;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public boolean isSwitchAllowed(boolean isOnStart) {
        // Allowed for both values of isOnStart.
        return true;
    }

    @Override
    public boolean allowChangeToBigView() {
        return true;
    }

    @Override
    public boolean isRouteVisible() {
        return true;
    }

    @Override
    public boolean allowChangeToPoiSelect() {
        return true;
    }

    @Override
    public String getStateName() {
        return "NavEndState";
    }

    @Override
    public int getStateId() {
        return 6;
    }

    @Override
    public boolean isTopLevel() {
        // Only this state and NormalState report themselves as top level.
        return true;
    }

    @Override
    public boolean isOverlayAllowed() {
        return true;
    }

    @Override
    public boolean isNeedEffectButton() {
        return true;
    }
}

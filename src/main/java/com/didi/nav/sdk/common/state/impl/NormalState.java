/*
 * Default state that grants nearly every permission query a constant true. The exception is
 * allowChangeToVoiceAssist, which reads the voice-assist flag held in BaseState. Its answers match
 * NavEndState's, apart from its name and its id of 0.
 */
package com.didi.nav.sdk.common.state.impl;

/**
 * 普通状态
 */
public class NormalState extends com.didi.nav.sdk.common.state.BaseState {

    @Override
    public boolean allowChangeToVoiceAssist() {
        // Returns false while BaseState reports voice assist as active, so no second change into
        // it is allowed.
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
        return "NormalState";
    }

    @Override
    public int getStateId() {
        // Id 0. The other shown states use 1 through 6.
        return 0;
    }

    @Override
    public boolean isTopLevel() {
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

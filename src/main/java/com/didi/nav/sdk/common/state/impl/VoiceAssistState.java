/*
 * Voice-search state that answers permission queries with fixed values. It blocks a further change
 * to voice assist and to big view, but still allows POI selection. Its flags match PoiSelectState
 * and PoiAndAssistState, apart from its name and its id of 3.
 */
package com.didi.nav.sdk.common.state.impl;

/**
 * 语音搜索状态
 */
public class VoiceAssistState extends com.didi.nav.sdk.common.state.BaseState {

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
        // Refuses switching only when isOnStart is true. isSwitchAllowed(false) gives true.
        return !isOnStart;
    }

    @Override
    public boolean allowChangeToVoiceAssist() {
        return false;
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
        // Allows moving on to POI selection from voice search.
        return true;
    }

    @Override
    public String getStateName() {
        return "VoiceAssistState";
    }

    @Override
    public int getStateId() {
        // Id 3. Each shown state uses a distinct id from 0 to 6.
        return 3;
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

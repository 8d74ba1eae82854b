/*
 * Combined voice-search and POI-selection state that answers permission queries with fixed values.
 * Its flags match PoiSelectState and VoiceAssistState in every query, with only the name and the
 * id of 5 differing. Switching depends on isOnStart.
 */
package com.didi.nav.sdk.common.state.impl;

/**
 * 语音搜索页面+Poi选择面状态
 */
public class PoiAndAssistState extends com.didi.nav.sdk.common.state.BaseState {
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
        // POI selection stays allowed here, while the change to voice assist and to big view are
        // both refused.
        return true;
    }

    @Override
    public String getStateName() {
        return "PoiAndAssistState";
    }

    @Override
    public int getStateId() {
        // Id 5. Each shown state uses a distinct id from 0 to 6.
        return 5;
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

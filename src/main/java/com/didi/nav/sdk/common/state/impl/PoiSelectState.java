/*
 * POI-selection panel state that answers permission queries with fixed values. Only
 * isSwitchAllowed depends on its argument. Its flags match PoiAndAssistState and VoiceAssistState;
 * only the name and the id of 4 differ.
 */
package com.didi.nav.sdk.common.state.impl;

/**
 * poi选择面板状态
 */
public class PoiSelectState extends com.didi.nav.sdk.common.state.BaseState {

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
        // Refuses switching only when isOnStart is true. For example, isSwitchAllowed(true) gives
        // false.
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
        // Returns true while this state is already the POI panel.
        return true;
    }

    @Override
    public String getStateName() {
        return "PoiSelectState";
    }

    @Override
    public int getStateId() {
        // Id 4. Each shown state uses a distinct id from 0 to 6.
        return 4;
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

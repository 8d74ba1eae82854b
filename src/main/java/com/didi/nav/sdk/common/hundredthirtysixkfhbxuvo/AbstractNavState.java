/*
 * Base for each navigation state: it stores a landscape flag and answers every permission query of
 * NavState with false, so a subclass allows only the actions and windows it overrides. Subclasses
 * supply a name and an id.
 */
package com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo;

public abstract class AbstractNavState implements NavState {

    /**
     * Held per instance; NavStatusManager writes the same value into all of its states at once.
     */
    private boolean landscape;

    public void setLandscape(boolean isLandscape) {
        landscape = isLandscape;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public abstract String getStateName();

    public abstract int getStateId();

    /**
     * Denial is the default for all ten queries below.
     */
    @Override
    public boolean isMissionWindowAllowed() {
        return false;
    }

    @Override
    public boolean allowShowDynamicWindow() {
        return false;
    }

    @Override
    public boolean allowShowEventReportWindow(boolean isAuto) {
        return false;
    }

    @Override
    public boolean allowShowRoadyawWindow() {
        return false;
    }

    @Override
    public boolean allowChangeToMission() {
        return false;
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
    public boolean allowChangeToNavEnd() {
        return false;
    }

    @Override
    public boolean allowChangeToPoiSelect() {
        return false;
    }

    @Override
    public boolean isNeedEffectButton() {
        return false;
    }
}

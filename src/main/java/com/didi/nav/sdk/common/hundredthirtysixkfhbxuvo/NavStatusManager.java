/*
 * Keeps one instance of each navigation state in a fixed array and points at the current one. The
 * page switches states with changeState or its aliases by array index. Each NavState query is
 * forwarded to the current state, and its answer is logged with that state's name. Orientation is
 * written into every state at once, so it survives switches. Beside the state, it keeps separate
 * boolean flags for map modes and windows, and state changes never touch them. Many methods are
 * aliases that reach the same few tests. After release the array is gone.
 */
package com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo;

import com.didi.nav.sdk.common.state.BaseState;
import com.didi.nav.sdk.common.state.impl.BigViewState;
import com.didi.nav.sdk.common.state.impl.MjoState;
import com.didi.nav.sdk.common.state.impl.NavEndState;
import com.didi.nav.sdk.common.state.impl.PoiSelectState;
import com.didi.nav.sdk.common.state.impl.NormalState;
import com.didi.nav.sdk.common.state.impl.PoiAndAssistState;
import com.didi.nav.sdk.common.state.impl.VoiceAssistState;
import com.didi.nav.sdk.common.utils.NavLog;

import java.util.Arrays;

public class NavStatusManager implements NavState {

    private static final String TAG = "NavStatusManager";
    // 下标与状态 id 对应
    private AbstractNavState[] states = {
            new NormalState(),
            new BigViewState(),
            new MjoState(),
            new VoiceAssistState(),
            new PoiSelectState(),
            new PoiAndAssistState(),
            new NavEndState()
    };

    /**
     * A new manager starts on element 0, the NormalState.
     */
    private AbstractNavState currentState = states[0];

    /**
     * stateId is the array index itself, so only 0 to 6 work; any other value throws
     * ArrayIndexOutOfBoundsException before currentState changes. No allowChangeTo check is made
     * here, and source only reaches the log.
     */
    public void changeState(int stateId, String source) {
        // Captured before the switch so the log shows both the old and the new name.
        String before = currentState.getStateName();
        currentState = states[stateId];
        NavLog.info(TAG, "changeState, from " + before + " to " + currentState.getStateName() + ", source:" + source);
    }

    /**
     * Writes the flag into all seven states, not only the current one, so a state switched to
     * later already has the right orientation; before is read from the current state only, for the
     * log.
     */
    public void setLandscape(boolean isLandscape) {
        boolean before = currentState.isLandscape();
        for(AbstractNavState state : states) {
            state.setLandscape(isLandscape);
        }

        NavLog.info(TAG, "setLandscape, befor:" + before + ", after:" + currentState.isLandscape());
    }

    public String getStateName() {
        return currentState.getStateName();
    }

    /**
     * Compares the current state's own id, not its array index, with the NavState constants.
     */
    public boolean isNormal() {
        return currentState.getStateId() == STATE_NORMAL;
    }

    public boolean isBigViewState() {
        return currentState.getStateId() == STATE_BIG_VIEW;
    }

    public boolean isMissionState() {
        return currentState.getStateId() == STATE_MISSION;
    }

    /**
     * True for STATE_POI_SELECT or STATE_POI_AND_ASSIST; STATE_MISSION alone gives false.
     */
    public boolean isPoiSelectOrMission() {
        return currentState.getStateId() == STATE_POI_SELECT || currentState.getStateId() == STATE_POI_AND_ASSIST;
    }

    public boolean isVoiceAssistOrPoiAndAssist() {
        return currentState.getStateId() == STATE_VOICE_ASSIST || currentState.getStateId() == STATE_POI_AND_ASSIST;
    }

    public boolean isNavigating() {
        return currentState.getStateId() == STATE_NAVIGATING;
    }

    @Override
    public boolean allowChangeToBigView() {
        // Each NavState query below returns the current state's answer unchanged; the log line,
        // built by describeAllow, is the only addition.
        boolean rlt = currentState.allowChangeToBigView();
        NavLog.info(TAG, "allowChangeToBigView, " + describeAllow(rlt));
        return rlt;
    }

    @Override
    public boolean allowChangeToVoiceAssist() {
        boolean rlt = currentState.allowChangeToVoiceAssist();
        NavLog.info(TAG, "allowChangeToMJO, " + describeAllow(rlt));
        return rlt;
    }

    @Override
    public boolean allowChangeToMission() {
        boolean rlt = currentState.allowChangeToMission();
        NavLog.info(TAG, "allowChangeToVoiceAssist, " + describeAllow(rlt));
        return rlt;
    }

    @Override
    public boolean allowChangeToPoiSelect() {
        boolean rlt = currentState.allowChangeToPoiSelect();
        NavLog.info(TAG, "allowChangeToPoiSelect, " + describeAllow(rlt));
        return rlt;
    }

    @Override
    public boolean allowChangeToNavEnd() {
        boolean rlt = currentState.allowChangeToNavEnd();
        NavLog.info(TAG, "allowChangeToNavEnd, " + describeAllow(rlt));
        return rlt;
    }

    @Override
    public boolean allowShowRoadyawWindow() {
        boolean rlt = currentState.allowShowRoadyawWindow();
        NavLog.info(TAG, "allowShowRoadyawWindow, " + describeAllow(rlt));
        return rlt;
    }

    @Override
    public boolean allowShowDynamicWindow() {
        boolean rlt = currentState.allowShowDynamicWindow();
        NavLog.info(TAG, "allowShowDynamicWindow, " + describeAllow(rlt));
        return rlt;
    }

    @Override
    public boolean allowShowEventReportWindow(boolean isAuto) {
        boolean rlt = currentState.allowShowEventReportWindow(isAuto);
        // isAuto is passed through as given and echoed in the log.
        NavLog.info(TAG, "allowShowEventReportWindow isAuto(" + isAuto + "), " + describeAllow(rlt));
        return rlt;
    }

    @Override
    public boolean isMissionWindowAllowed() {
        boolean rlt = currentState.isMissionWindowAllowed();
        NavLog.info(TAG, "allowShowMissionWindow, " + describeAllow(rlt));
        return rlt;
    }

    @Override
    public boolean isNeedEffectButton() {
        boolean rlt = currentState.isNeedEffectButton();
        NavLog.info(TAG, "isNeedEffectButton, " + describeAllow(rlt));
        return rlt;
    }

    /**
     * Reads currentState at call time, so it names the state that has just answered.
     */
    private String describeAllow(boolean allow) {
        return currentState.getStateName() + ", allow:" + allow;
    }

    /**
     * Clears and drops the state array; currentState keeps its reference, but any later
     * changeState or setLandscape call throws NullPointerException.
     */
    // The navigation page's controller asks the state under the names below. The map's own
    // display modes (full route, detail) and the windows it tracks beside the state are flags.

    private boolean fullRouteMode;
    /**
     * These mode and window flags, fullRouteMode included, are separate from currentState: they
     * start false and keep their value across changeState until their own setter runs.
     */
    private boolean detailMode;
    private boolean navEndBigPictureShowing;
    private boolean oneKeyReportShowing;
    private boolean routeSwitchShowing;
    private boolean routeSwitching;

    /** Moves to the state of the given id (0 normal, 1 big view, 2 MJO, 3 voice assist, 4 POI select, 5 POI and assist, 6 navigation end). */
    public void setStatus(int stateId, String source) {
        // setStatus and setNavStatus are both plain aliases of changeState with the same index
        // rule.
        changeState(stateId, source);
    }

    public void setNavStatus(int stateId, String source) {
        changeState(stateId, source);
    }

    public String getCurStateName() {
        // The aliases from here on forward to the queries above, so those that reach a NavState
        // query are logged as well.
        return getStateName();
    }

    public boolean isNormalState() {
        return isNormal();
    }

    public boolean isBigMode() {
        return isBigViewState();
    }

    /** The small guidance card shows in the normal state only. */
    public boolean isSmallMode() {
        return isNormal();
    }

    public boolean isMjoShowing() {
        // Same test as isMissionState; isInMjo, isMjoStatus and isMjoVisible all return this.
        return currentState.getStateId() == STATE_MISSION;
    }

    public boolean isInMjo() {
        return isMjoShowing();
    }

    public boolean isMjoStatus() {
        return isMjoShowing();
    }

    public boolean isMjoVisible() {
        return isMjoShowing();
    }

    public boolean isMissionMode() {
        return isMissionState();
    }

    public boolean isMissionWindowShowing() {
        return isMissionState();
    }

    public boolean isMissionStateAllowed() {
        // Goes through the logging isMissionWindowAllowed, not through a state-id test.
        return isMissionWindowAllowed();
    }

    /**
     * Identical to isNavigating: both compare against STATE_NAVIGATING.
     */
    public boolean isNavEnd() {
        return currentState.getStateId() == STATE_NAVIGATING;
    }

    public boolean isVoiceAssistActive() {
        return isVoiceAssistOrPoiAndAssist();
    }

    public boolean isVoiceAssistMode() {
        return isVoiceAssistOrPoiAndAssist();
    }

    public boolean canVoiceAssist() {
        return allowChangeToVoiceAssist();
    }

    public boolean isBigViewAllowed() {
        return allowChangeToBigView();
    }

    public boolean allowShowEventReport(boolean isAuto) {
        return allowShowEventReportWindow(isAuto);
    }

    public boolean isNeedEffectButtonState() {
        return isNeedEffectButton();
    }

    /** A dynamic route may be offered only in a state that shows the route (normal or navigation end). */
    public boolean canShowDynamicRoute() {
        // The instanceof check guards the cast: a current state that is not a BaseState gives
        // false without being asked.
        boolean rlt = currentState instanceof BaseState && ((BaseState) currentState).isRouteVisible();
        NavLog.info(TAG, "canShowDynamicRoute, " + currentState.getStateName() + ", allow:" + rlt);
        return rlt;
    }

    /** Voice assist and POI selection cover the route above all else. */
    public boolean isHighPriorityViewShowing() {
        // Reads the id once for the three comparisons.
        int id = currentState.getStateId();
        return id == STATE_VOICE_ASSIST || id == STATE_POI_SELECT || id == STATE_POI_AND_ASSIST;
    }

    /** The big view and the MJO cover the route in the ordinary way. */
    public boolean isNormalViewShowing() {
        int id = currentState.getStateId();
        // Together with isHighPriorityViewShowing this covers ids 1 to 5; ids 0 and 6 match
        // neither.
        return id == STATE_BIG_VIEW || id == STATE_MISSION;
    }

    /** Whether a road yaw window may show in this state. */
    public boolean isStatusAllowed() {
        // Asks BaseState with false as the argument; unlike the NavState queries, this and
        // isWindowAllowed write no log.
        return currentState instanceof BaseState && ((BaseState) currentState).isSwitchAllowed(false);
    }

    /** Whether windows may be laid over the map in this state. */
    public boolean isWindowAllowed() {
        return currentState instanceof BaseState && ((BaseState) currentState).isOverlayAllowed();
    }

    public boolean isNightMode() {
        // Read from the skin manager singleton on each call; nothing is stored here.
        return com.didi.nav.sdk.common.widget.skin.SkinManager.getInstance().isNightMode();
    }

    public boolean isFullRouteMode() {
        return fullRouteMode;
    }

    public void setFullRouteMode(boolean fullRouteMode) {
        this.fullRouteMode = fullRouteMode;
    }

    public boolean isDetailMode() {
        return detailMode;
    }

    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
    }

    public boolean isNavEndBigPictureShowing() {
        return navEndBigPictureShowing;
    }

    public void setNavEndBigPictureShowing(boolean showing) {
        this.navEndBigPictureShowing = showing;
    }

    public boolean isOneKeyReportShowing() {
        return oneKeyReportShowing;
    }

    public void setOneKeyReportShowing(boolean showing) {
        this.oneKeyReportShowing = showing;
    }

    public boolean isRouteSwitchShowing() {
        return routeSwitchShowing;
    }

    public void setRouteSwitchShowing(boolean showing) {
        this.routeSwitchShowing = showing;
    }

    public boolean isRouteSwitching() {
        return routeSwitching;
    }

    public void setRouteSwitching(boolean switching) {
        this.routeSwitching = switching;
    }

    public void release(){
        Arrays.fill(states, null);
        states = null;
    }
}

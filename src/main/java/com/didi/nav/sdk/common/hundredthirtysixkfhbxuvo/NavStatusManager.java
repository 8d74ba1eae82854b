package com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo;

import com.didi.nav.sdk.common.state.impl.BigViewState;
import com.didi.nav.sdk.common.state.impl.MjoState;
import com.didi.nav.sdk.common.state.impl.NavEndState;
import com.didi.nav.sdk.common.state.impl.PoiSelectState;
import com.didi.nav.sdk.common.state.impl.NormalState;
import com.didi.nav.sdk.common.state.impl.PoiAndAssistState;
import com.didi.nav.sdk.common.state.impl.VoiceAssistState;
import com.didi.nav.sdk.common.utils.NavLog;

import java.util.Arrays;

/**
 * Keeps the current navigation state and forwards every permission check to it, logging each
 * answer with the state name.
 */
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
     * Starts in the state at index 0, which is the normal state.
     */
    private AbstractNavState currentState = states[0];

    /**
     * stateId is used as an array index, so a value outside 0..6 throws
     * ArrayIndexOutOfBoundsException. source is used only in the log.
     */
    public void changeState(int stateId, String source) {
        String before = currentState.getStateName();
        currentState = states[stateId];
        NavLog.info(TAG, "changeState, from " + before + " to " + currentState.getStateName() + ", source:" + source);
    }

    public void setLandscape(boolean isLandscape) {
        boolean before = currentState.isLandscape();
        // Every state gets the flag, not just the current one, so a later changeState lands in a
        // state that already has the right orientation.
        for(AbstractNavState state : states) {
            state.setLandscape(isLandscape);
        }

        NavLog.info(TAG, "setLandscape, befor:" + before + ", after:" + currentState.isLandscape());
    }

    public String getStateName() {
        return currentState.getStateName();
    }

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
     * True for ids 3 and 5 only; id 2 does not count here.
     */
    public boolean isPoiSelectOrMission() {
        return currentState.getStateId() == STATE_POI_SELECT || currentState.getStateId() == STATE_POI_AND_ASSIST;
    }

    /**
     * True for ids 4 and 5, so the combined state counts as assist too.
     */
    public boolean isVoiceAssistOrPoiAndAssist() {
        return currentState.getStateId() == STATE_VOICE_ASSIST || currentState.getStateId() == STATE_POI_AND_ASSIST;
    }

    public boolean isNavigating() {
        return currentState.getStateId() == STATE_NAVIGATING;
    }

    @Override
    public boolean allowChangeToBigView() {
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
     * Reads the current state again, so the log shows whichever state answered the check.
     */
    private String describeAllow(boolean allow) {
        return currentState.getStateName() + ", allow:" + allow;
    }

    /**
     * Clears and drops the state array; currentState keeps its reference, but any later
     * changeState or setLandscape call throws NullPointerException.
     */
    public void release(){
        Arrays.fill(states, null);
        states = null;
    }
}

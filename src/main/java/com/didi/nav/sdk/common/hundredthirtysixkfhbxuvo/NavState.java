/*
 * Declares the state ids and the permission queries a navigation state answers; NavStatusManager
 * implements it by forwarding each query to its current state.
 */
package com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo;

public interface NavState {

    /**
     * 正常导航状态
     */
    int STATE_NORMAL = 0;
    /**
     * 出现大图全览状态
     */
    int STATE_BIG_VIEW = 1;
    /**
     * 任务点图层出现
     */
    int STATE_MISSION = 2;
    /**
     * 选择l路线中
     */
    int STATE_POI_SELECT = 3;
    /**
     * 摇头中
     */
    int STATE_VOICE_ASSIST = 4;
    /**
     * 同时出现选路/任务点与摇头
     */
    int STATE_POI_AND_ASSIST = 5;
    /**
     * NavStatusManager's isNavigating and isNavEnd both compare the current id with this value.
     */
    int STATE_NAVIGATING = 6;

    boolean allowChangeToBigView();

    boolean allowChangeToNavEnd();

    boolean allowChangeToVoiceAssist();

    boolean allowChangeToMission();

    boolean allowChangeToPoiSelect();

    /**
     * 是否需要显示方向引导
     */
    boolean allowShowRoadyawWindow();

    boolean allowShowDynamicWindow();

    boolean allowShowEventReportWindow(boolean isAuto);

    boolean isMissionWindowAllowed();

    boolean isNeedEffectButton();


}

/*
 * Tracks which navigation pop-up is currently on screen and answers whether another kind of pop-up
 * may show. It uses two sources. The int innerWindow records one board, set through
 * setInnerWindowShow or its aliases. The DialogView and OneKeyReportWindow references, injected by
 * setters, report their live showing state. Each allowShow method combines both sources and logs
 * the first reason it refuses. The pendingView field holds a single window to bring back later.
 * reset drops only the two view references, while release also clears both states and the
 * callback.
 */
package com.didi.nav.sdk.common.window;

import com.didi.nav.sdk.common.dialog.DialogContract.Window.DialogView;
import com.didi.nav.sdk.common.dialog.DialogContract.Window.OneKeyReportWindow;
import com.didi.nav.sdk.common.controller.contract.NavPresenter;
import com.didi.nav.sdk.common.utils.NavLog;

public class NavDialogWindowManager {
    private static final String TAG = "NavDialogWindowManager";

    /**
     * Values 1 to 3 are boards that windowName can label; 100, 102 and 103 can still be stored in
     * innerWindow but are logged as "null".
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_DYNAMIC_VIEW = 1;
    public static final int STATE_ROAD_YAW = 2;
    public static final int STATE_PASSWAY_DEL = 3;

    public static final int STATE_SETTING = 100;
    public static final int STATE_ONE_KEY_REPORT = 102;
    public static final int STATE_DIALOG_VIEW = 103;

    //当前展示的内部弹窗，不为0时会阻止部分其他弹窗展示，关闭时恢复到0
    private int innerWindow = STATE_NONE;

    /**
     * Both view references stay null until a setter runs and again after reset, so every read
     * checks for null first.
     */
    private DialogView dialogView;
    private OneKeyReportWindow oneKeyReportWindow;
    /**
     * Written by setMapReportCallback and cleared by release.
     */
    private NavPresenter.MapReportCallback mapReportCallback;
    /** A window that wanted to show while another was up (STATE_NONE for none). */
    private int pendingView = STATE_NONE;

    /**
     * The last caller wins: an existing non-NONE state is only warned about, then overwritten. For
     * example, show(1) then show(2) leaves 2, and a later dismiss(1) no longer clears anything.
     */
    public void setInnerWindowShow(int state) {
        NavLog.info(TAG, "setInnerWindowShow, cur: " + innerWindowName()
                + ", set:" + windowName(state));
        if (innerWindow != STATE_NONE) {
            NavLog.warn(TAG, "setInnerWindowShow, cur not null !!!");
        }
        this.innerWindow = state;
    }

    /**
     * Clears only on an exact match, so a dismiss from a window that was already replaced cannot
     * wipe the newer window's state.
     */
    public void setInnerWindowDismiss(int state) {
        NavLog.info(TAG, "setInnerWindowDismiss, cur: " + innerWindowName()
                + ", dismiss:" + windowName(state) + ", equal: " + (innerWindow == state));
        if (innerWindow == state) {
            innerWindow = STATE_NONE;
        }
    }

    /**
     * These three checks read only innerWindow; the isDialogView... methods ask the DialogView
     * instead, and the two can disagree.
     */
    public boolean isPasswayDelShowing() {
        return innerWindow == STATE_PASSWAY_DEL;
    }

    public boolean isDynamicViewShow() {
        return innerWindow == STATE_DYNAMIC_VIEW;
    }

    public boolean isRoadYawViewShow() {
        return innerWindow == STATE_ROAD_YAW;
    }

    public void setDialogView(DialogView dialogView) {
        this.dialogView = dialogView;
    }

    public void setOneKeyReportWindow(OneKeyReportWindow oneKeyReportWindow) {
        this.oneKeyReportWindow = oneKeyReportWindow;
    }

    /**
     * 隐藏一键上报窗口
     */
    public void dismissOneKeyReportWindow() {
        // Calls dismiss without checking isShowing, unlike dismissWindows, which uses hide and
        // only while the window is showing.
        if (oneKeyReportWindow != null) {
            oneKeyReportWindow.dismiss();
        }
    }

    /**
     * 隐藏一键上报窗口及弹窗视图
     */
    public void dismissWindows() {
        // Each view is handled independently, so either may be null without affecting the other.
        if (oneKeyReportWindow != null && oneKeyReportWindow.isShowing()) {
            oneKeyReportWindow.hide();
        }
        if (dialogView != null) {
            dialogView.dismiss();
        }
    }

    /**
     * Asks the DialogView directly, so this can be true while innerWindow is STATE_NONE.
     */
    public boolean isDialogViewDynamicShowing() {
        return dialogView != null && dialogView.isDynamicViewShowing();
    }

    public boolean isDialogViewRoadYawShowing() {
        return dialogView != null && dialogView.isRoadYawShowing();
    }

    /***
     * 是否bigview设置弹窗或者上报/投票弹窗展示中
     * @return true:展示中
     */
    public boolean isSettingOrOneKeyReportWindowShowing() {
        // setting and bigview
        if (dialogView != null && dialogView.isShowing()) {
            // Returns at the first showing view, so at most one of the two lines is logged per
            // call.
            NavLog.info(TAG, "isWindowShowing is true");
            return true;
        }
        // 一键上报
        if (oneKeyReportWindow != null && oneKeyReportWindow.isShowing()) {
            NavLog.info(TAG, "isOneKeyReportWindowShowing is true");
            return true;
        }
        return false;
    }

    /**
     * 是否允许展示偏航弹窗
     * @return true:允许展示
     */
    public boolean allowShowRoadYawWindow() {
        // Only the dynamic-view and pass-way states block here; any other innerWindow value,
        // STATE_ROAD_YAW included, lets the check continue. The order only decides which reason
        // gets logged.
        if (isDynamicViewShow()) {
            NavLog.warn(TAG, "allowShowRoadYawWindow,false:isDynamicViewShow");
            return false;
        }
        if (isPasswayDelShowing()) {
            NavLog.warn(TAG, "allowShowRoadYawWindow,false:isPasswayDialogShow");
            return false;
        }
        if (isSettingOrOneKeyReportWindowShowing()) {
            NavLog.warn(TAG, "allowShowRoadYawWindow,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }

        return true;
    }

    /**
     * 是否允许展示MJO弹窗
     * @return true:允许展示
     */
    public boolean allowShowMJO() {
        if (isDynamicViewShow()) {
            NavLog.warn(TAG, "allowShowMJO,false:isDynamicViewShow");
            return false;
        }
        if (isRoadYawViewShow()) {
            NavLog.warn(TAG, "allowShowMJO,false:isRoadYawViewShow");
            return false;
        }
        if (isSettingOrOneKeyReportWindowShowing()) {
            NavLog.warn(TAG, "allowShowMJO,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }
        // The manual vote bottom view is queried separately because isShowing on the report window
        // does not cover it in this check.
        if (oneKeyReportWindow != null && oneKeyReportWindow.isManualEventVoteBottomViewShowing()) {
            NavLog.warn(TAG, "allowShowMJO,false:isShowingManualEventVoteBottomView");
            return false;
        }
        return true;
    }

    /**
     * 是否允许展示大视图弹窗
     * @return true:允许展示
     */
    public boolean allowShowBigview() {
        // Any non-NONE innerWindow blocks here, including the 100-range codes, which is stricter
        // than the road-yaw and MJO checks.
        if (innerWindow != STATE_NONE) {
            NavLog.warn(TAG, "allowShowBigview,false:innerWindow:" + innerWindowName());
            return false;
        }
        if (isSettingOrOneKeyReportWindowShowing()) {
            NavLog.warn(TAG, "allowShowBigview,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }
        if (oneKeyReportWindow != null && oneKeyReportWindow.isManualEventVoteBottomViewShowing()) {
            NavLog.warn(TAG, "allowShowBigview,false:isShowingManualEventVoteBottomView");
            return false;
        }
        if (oneKeyReportWindow != null && oneKeyReportWindow.isEventVoteDetailDialogShowing()) {
            NavLog.warn(TAG, "allowShowBigview,false:isEventVoteDetailDialogShow");
            return false;
        }
        return true;
    }

    /**
     * 是否允许展示任务弹窗
     * @return true:允许展示
     */
    public boolean allowShowMissionWindow() {
        // Makes the same first two checks as allowShowBigview but leaves out the two vote-view
        // checks.
        if (innerWindow != STATE_NONE) {
            NavLog.warn(TAG, "allowShowMissionWindow,false:innerWindow:" + innerWindowName());
            return false;
        }
        if (isSettingOrOneKeyReportWindowShowing()) {
            NavLog.warn(TAG, "allowShowMissionWindow,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }
        return true;
    }

    /**
     * isAuto changes nothing; it only appears in the log line.
     */
    public boolean allowShowEventReportWindow(boolean isAuto) {
        if (isDynamicViewShow()) {
            NavLog.warn(TAG, "allowShowEventReportWindow, false, isDynamicViewShow, isAuto:" + isAuto);
            return false;
        }
        return true;
    }

    /**
     * Applies exactly the four refusals of allowShowBigview, in the same order.
     */
    public boolean allowShowNavEnd() {
        if (innerWindow != STATE_NONE) {
            NavLog.warn(TAG, "allowShowNavEnd,false:innerWindow:" + innerWindowName());
            return false;
        }
        if (isSettingOrOneKeyReportWindowShowing()) {
            NavLog.warn(TAG, "allowShowNavEnd,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }
        if (oneKeyReportWindow != null && oneKeyReportWindow.isManualEventVoteBottomViewShowing()) {
            NavLog.warn(TAG, "allowShowNavEnd,false:isShowingManualEventVoteBottomView");
            return false;
        }
        if (oneKeyReportWindow != null && oneKeyReportWindow.isEventVoteDetailDialogShowing()) {
            NavLog.warn(TAG, "allowShowNavEnd,false:isEventVoteDetailDialogShow");
            return false;
        }
        return true;
    }

    /***
     * 是否需要按钮生效
     * @return false:动态视图展示中
     */
    public boolean isNeedEffectButton() {
        // Only the dynamic-view board disables buttons; other boards leave them active.
        if (isDynamicViewShow()) {
            NavLog.warn(TAG, "isNeedEffectButton,false:isDynamicViewShow");
            return false;
        }
        return true;
    }

    /***
     * 重置
     */
    public void reset() {
        // innerWindow and pendingView survive this, so a board state set before reset still blocks
        // later allowShow calls until release or a matching dismiss.
        dialogView = null;
        oneKeyReportWindow = null;
    }

    // The navigation page's controller asks the same windows under the names below.

    public void addWindow(int state) {
        // addWindow and markShowing are plain aliases of setInnerWindowShow; removeWindow and
        // unmarkShowing alias the dismiss.
        setInnerWindowShow(state);
    }

    public void removeWindow(int state) {
        setInnerWindowDismiss(state);
    }

    public void markShowing(int state) {
        setInnerWindowShow(state);
    }

    public void unmarkShowing(int state) {
        setInnerWindowDismiss(state);
    }

    /** The page is done with the given window (for example a dialog closed or a road taken). */
    public void setState(int state) {
        // Both clears need the same state: setState(2) with pendingView 1 dismisses a road-yaw
        // board but keeps the pending dynamic route.
        setInnerWindowDismiss(state);
        if (pendingView == state) {
            pendingView = STATE_NONE;
        }
    }

    /** Remembers a window to show again once the page can (1 a dynamic route, 2 a road yaw). */
    public void setPendingView(int state) {
        NavLog.info(TAG, "setPendingView:" + windowName(state));
        // pendingView is a single slot, so a second call replaces the first without warning.
        pendingView = state;
    }

    public boolean hasPendingRouteChoice() {
        // Only a pending dynamic view counts; a pending road yaw returns false.
        return pendingView == STATE_DYNAMIC_VIEW;
    }

    public void hideWindows() {
        dismissWindows();
    }

    public void hideOtherWidgets() {
        dismissWindows();
    }

    /** Whether a board (dynamic route, road yaw, pass-way) is up over the map. */
    public boolean isBoardShowing() {
        // True for any stored code, including 100, 102 and 103, not only the three boards named in
        // the comment above.
        return innerWindow != STATE_NONE;
    }

    public boolean isDynamicRouteShowing() {
        // True if either innerWindow or the DialogView reports a dynamic route.
        return isDynamicViewShow() || isDialogViewDynamicShowing();
    }

    public boolean isDynamicViewShowing() {
        return isDynamicViewShow();
    }

    public boolean isRoadYawViewShowing() {
        return isRoadYawViewShow();
    }

    public boolean isPasswayDialogShow() {
        return isPasswayDelShowing();
    }

    public boolean isDialogShowing() {
        // Matches the first half of isSettingOrOneKeyReportWindowShowing, without the report
        // window and without logging.
        return dialogView != null && dialogView.isShowing();
    }

    public boolean isMissionWindowAllowed() {
        return allowShowMissionWindow();
    }

    public boolean isMjoAllowed() {
        return allowShowMJO();
    }

    public boolean isEnableMjo() {
        return allowShowMJO();
    }

    public boolean isBigViewVisible() {
        return allowShowBigview();
    }

    public boolean isNeedEffectButtonWindow() {
        return isNeedEffectButton();
    }

    /** Whether a road yaw window may show now. */
    public boolean isWindowAllowed() {
        // Delegates to the road-yaw rules, so the dynamic-view and pass-way boards, the setting
        // dialog and the report window all block it.
        return allowShowRoadYawWindow();
    }

    public boolean allowShowEventWindow(boolean isAuto) {
        return allowShowEventReportWindow(isAuto);
    }

    /** The voice assistant may open only while no board, setting or report window is up. */
    public boolean isAllowVoiceAssist() {
        // Uses the same two conditions as allowShowMissionWindow but logs nothing.
        return innerWindow == STATE_NONE && !isSettingOrOneKeyReportWindowShowing();
    }

    public boolean isVoiceAssistEnabled() {
        return isAllowVoiceAssist();
    }

    public boolean hasWindow() {
        // Reports only that a report window reference is held, not whether it is visible.
        return oneKeyReportWindow != null;
    }

    public boolean isWindowShowing() {
        return oneKeyReportWindow != null && oneKeyReportWindow.isShowing();
    }

    public void setMapSettingCallback(DialogView dialogView) {
        // Stores the given DialogView as the setting dialog, exactly like setDialogView.
        setDialogView(dialogView);
    }

    public void setMapReportCallback(NavPresenter.MapReportCallback callback) {
        this.mapReportCallback = callback;
    }

    public void release() {
        // reset clears the view references first; the remaining fields are then zeroed so no stale
        // board or pending window survives.
        reset();
        innerWindow = STATE_NONE;
        pendingView = STATE_NONE;
        mapReportCallback = null;
    }

    private String innerWindowName() {
        return windowName(innerWindow);
    }

    private String windowName(int i) {
        // Codes 0, 100, 102, 103 and any other unknown value all fall to the default and return
        // the string "null", not a null reference.
        switch (i) {
            case NavDialogWindowManager.STATE_DYNAMIC_VIEW:
                return "DYNAMIC_ROAD";
            case NavDialogWindowManager.STATE_ROAD_YAW:
                return "ROADYAW";
            case NavDialogWindowManager.STATE_PASSWAY_DEL:
                return "PASSWAY_DEL";
            default:
                return "null";
        }
    }
}

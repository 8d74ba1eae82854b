/*
 * Stops or restores location tracking and push delivery for power saving, driven by delayed
 * messages on a main-thread handler. scheduleEnter and scheduleExit each post a MSG_SCENE message
 * one second later, with the action in arg1. handleMessage dispatches on arg1 to enterIfAllowed or
 * recoveryScene. Entry checks the driver's state when the message runs, not when it was scheduled.
 */
package com.peltelin.driver.other.power;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.push.PushServiceProvider;
import com.didi.sdk.business.api.serving.ServingService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.foundation.map.navi.NaviService;
import com.didichuxing.foundation.service.ServiceLoader;

public class PowerSavingScene {

    static final String TAG = "PowerOptimization";

    private static final int MSG_SCENE = 100;
    private static final int ACTION_EXIT = 1;
    private static final int ACTION_ENTER = 2;
    private static final int DELAY_MILLIS = 1000;
    private static final int NO_STATE = -1;

    /**
     * Dispatches on arg1 rather than what; any other action value is ignored.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case ACTION_EXIT:
                    //退出省电策略
                    recoveryScene();
                    break;
                case ACTION_ENTER:
                    //进入省电策略
                    enterIfAllowed();
                    break;

            }
        }
    };

    /**
     * 进入省电策略
     */
    private void stopScene() {
        Logger.getInstance().infoWithTag(TAG, "stopScene");
        LocationService.getInstance().stopLocation();
        // The push service is looked up on each call and skipped when none is returned.
        PushServiceProvider push = ServiceLoader.load(PushServiceProvider.class).get();
        if (push != null) {
            push.stopPush();
        }
    }

    /**
     * 退出省电策略
     */
    private void recoveryScene() {
        Logger.getInstance().infoWithTag(TAG, "recoveryScene");
        try {
            // Starts location only if it is not already running; any Throwable from either service
            // is caught here.
            if (!LocationService.getInstance().isLocating()) {
                Logger.getInstance().infoWithTag(TAG, "start to locate");
                LocationService.getInstance().startLocation();
            }

            Logger.getInstance().infoWithTag(TAG, "recoveryScene: startPush");
            PushServiceProvider push = ServiceLoader.load(PushServiceProvider.class).get();
            if (push != null) {
                push.startPush();
            }
        } catch (Throwable t) {

        }
    }

    public void scheduleEnter() {

        Logger.getInstance().infoWithTag(TAG, "saveGPSAndSensor");
        // Removing pending MSG_SCENE messages drops any queued enter or exit, so only the newest
        // enter arrives one second later.
        handler.removeMessages(MSG_SCENE);
        Message msg = Message.obtain();
        msg.what = MSG_SCENE;
        msg.arg1 = ACTION_ENTER;
        handler.sendMessageDelayed(msg, DELAY_MILLIS);
    }

    private void enterIfAllowed() {
        // 仅在未出车、无服务中订单且未导航时进入省电策略
        if (!OnlineStateManager.getInstance().isOnline()
                && !ServingService.getInstance().isServing()) {
            if (NaviService.getInstance().isNavigating()) {
                return;
            }

            Logger.getInstance().infoWithTag(TAG, "进入省电策略");
            stopScene();
        }
    }

    public void scheduleExit() {
        Logger.getInstance().infoWithTag(TAG, "退出省电策略");
        // No pending message is removed here, so an enter queued earlier with the same delay runs
        // first, then this exit restores location and push.
        Message msg = Message.obtain();
        msg.what = MSG_SCENE;
        msg.arg1 = ACTION_EXIT;
        handler.sendMessageDelayed(msg, DELAY_MILLIS);
    }
}

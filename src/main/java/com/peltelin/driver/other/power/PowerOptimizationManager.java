/*
 * Turns foreground/background changes and go-online/go-offline events into power-saving
 * transitions. Moving to the background schedules entry after a delay read from an Apollo
 * experiment; returning to the foreground cancels it and schedules an exit. The pending entry is
 * one runnable on a main-thread handler, and PowerSavingScene does the actual work. initialize
 * registers the listeners, adding the online listener 150 ms later.
 */
package com.peltelin.driver.other.power;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.AppStateManager;
import com.didi.sdk.business.api.AppStateServiceProvider;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle2;

public class PowerOptimizationManager {

    public static final String POWER_OPTIMIZE_EXPERIMENT = "hh_driver_power_optimize_for_new_driver";
    private static final String LOG_PREFIX = "PowerOptimizationManager -> ";
    private static final int MILLIS_PER_SECOND = 1000;
    /**
     * The value onForegroundStateChanged treats as foreground; every other state counts as
     * background.
     */
    private static final int STATE_FOREGROUND = 1;

    private final PowerSavingScene scene;
    private final Handler mainHandler;
    private final Runnable enterPowerSavingRunnable; //进入省电策略的任务
    private final OnlineStateBusinessServiceProvider.OnlineStateListener onlineStateListener;
    private final AppStateServiceProvider.ForegroundStateListener appStateListener;

    private PowerOptimizationManager() {
        scene = new PowerSavingScene();
        mainHandler = new Handler(Looper.getMainLooper());
        enterPowerSavingRunnable = () -> enterPowerSaving();
        onlineStateListener = new OnlineStateListener();
        appStateListener = new AppStateServiceProvider.ForegroundStateListener() {
            @Override
            public void onForegroundStateChanged(int state) {
                if (state == STATE_FOREGROUND) {
                    exitPowerSaving();
                } else {
                    scheduleEnterPowerSaving();
                }
            }
        };
    }

    /**
     * Holder-class idiom: the instance is created on first call, and class initialisation
     * guarantees a single instance.
     */
    public static PowerOptimizationManager getInstance() {
        return PowerOptimizationManager.SingletonHolder.INSTANCE;
    }

    /**
     * 初始化
     */
    public void initialize() {
        //注册前后台状态监听
        AppStateManager.getInstance().addForegroundStateListener(appStateListener);

        //延迟注册出车/收车状态监听
        Schedulers.postDelayed(() -> registerOnlineStateListener(), 150L);

    }

    private void registerOnlineStateListener() {
        OnlineStateManager.getInstance().addListener(onlineStateListener);
    }

    /**
     * 延迟进入省电策略，间隔时间由 apollo 配置决定
     */
    private void scheduleEnterPowerSaving() {
        // delay_time is in seconds and defaults to 1 when the toggle is off or has no experiment;
        // for example, 5 gives a 5000 ms wait, computed in long arithmetic. Clearing the handler
        // first keeps only the latest pending entry. Zero or a negative value enters at once.
        final ApolloToggle2 apolloToggle = Apollo.getToggle(POWER_OPTIMIZE_EXPERIMENT);
        int delayTime = 1;
        if (apolloToggle.isAllowed() && apolloToggle.getExperiment() != null) {
            delayTime = (Integer) apolloToggle.getExperiment().getParam("delay_time", (Object) 1);
        }
        Logger.getInstance().info("driver is unaccessible, delay time = "+delayTime);
        if (delayTime > 0) {
            long millisecond = delayTime * (long) MILLIS_PER_SECOND;
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(enterPowerSavingRunnable, millisecond);
        } else {
            enterPowerSaving();
        }
    }

    /**
     * 进入省电策略
     */
    private void enterPowerSaving() {
        Logger.getInstance().info("触发进入省电策略");
        // Clears any still-pending delayed entry, so a direct call does not trigger a second one.
        mainHandler.removeCallbacksAndMessages(null);
        scene.scheduleEnter();
    }

    /**
     * 退出省电策略
     */
    private void exitPowerSaving() {
        Logger.getInstance().info("触发退出省电策略");
        // Cancels an entry still waiting on this handler; an entry already passed to
        // PowerSavingScene is not removed here.
        mainHandler.removeCallbacksAndMessages(null);
        scene.scheduleExit();
    }


    private static class SingletonHolder {
        static final PowerOptimizationManager INSTANCE = new PowerOptimizationManager();
    }

    private class OnlineStateListener implements OnlineStateBusinessServiceProvider.OnlineStateListener {

        /**
         * 后台状态下，出车成功，则退出省电策略
         */
        @Override
        public void onStartOff(boolean b, Bundle bundle) {
            // Going online while in the background restores location and push at once, without
            // waiting for the app to return to the foreground.
            if (!AppStateManager.getInstance().isForeground()) {
                Logger.getInstance().info("后台状态下出车成功，退出省电策略");
                exitPowerSaving();
            }
        }

        /**
         * 后台状态下，收车成功，则进入省电策略。
         */
        @Override
        public void onEndOff(boolean b, Bundle bundle) {
            // Going offline in the background starts the same delayed entry as moving to the
            // background. PowerSavingScene still rechecks online, serving and navigation state
            // before stopping anything.
            if (!AppStateManager.getInstance().isForeground()) {
                Logger.getInstance().info("后台状态下收车成功，进入省电策略");
                scheduleEnterPowerSaving();
            }
        }
    }
}

/*
 * Keeps the screen on and can lift the keyguard for the app, through one lazily created instance.
 * Callers hold the wake lock by OR-ing a FLAG_BIT value into wakeFlags with acquireWakeLock and
 * drop it with releaseWakeLock, and the lock is released only when no flag remains.
 * disableKeyguardIfScreenOff disables the keyguard only when the screen is off, and registers a
 * lifecycle callback that re-enables it the next time any activity of the application resumes. The
 * constructor reads services from DriverApplication, so that instance must exist before the first
 * getInstance call.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.didi.sdk.business.api.Logger;
import com.peltelin.driver.app.DriverApplication;

/**
 * 点亮屏幕控制
 *
 */

public final class WakeLockManager {

    private static WakeLockManager sInstance;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public synchronized static WakeLockManager getInstance() {
        if (sInstance == null) {
            sInstance = new WakeLockManager();
        }
        return sInstance;
    }

    private final PowerManager.WakeLock wakeLock;

    /**
     * Non-null exactly while this class has the keyguard disabled; it also guards against
     * disabling twice.
     */
    private KeyguardManager.KeyguardLock keyguardLock;
    /**
     * One callback object is reused, so register and unregister act on the same instance.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new KeyguardLifecycleCallbacks();

    private WakeLockManager() {
        PowerManager pm = (PowerManager) DriverApplication.getInstance().getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and
        // ON_AFTER_RELEASE keeps it lit a little after release; the lock is reference counted by
        // default.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "WakeLock");
    }

    // 持锁来源标记位，全部释放后才真正释放 WakeLock
    public final static int FLAG_BIT_1 = 1 << 0x00;
    public final static int FLAG_BIT_2 = 1 << 0x01;
    public final static int FLAG_BIT_4 = 1 << 0x02;
    public final static int FLAG_BIT_8 = 1 << 0x03;
    public final static int FLAG_BIT_16 = 1 << 0x04;


    private int wakeFlags = 0;
    /**
     * -1 has every bit set, so the mask test is the same as checking wakeFlags == 0.
     */
    private final static int ALL_FLAGS_MASK = -1;

    /**
     * 熄屏状态下，尝试禁用键盘锁
     */
    public void disableKeyguardIfScreenOff() {
        if (isScreenOn()) {
            return;
        }

        disableKeyguard3();
    }

    /**
     * 用flag管理WakeLock.acquire/release
     * @param flag
     *
     */
    public void acquireWakeLock(int flag) {
        Logger.getInstance().info( "WakeLock.acquire()" + flag);
        Logger.getInstance().debug( "WakeLock.acquire()" + flag);
        // Releasing before acquiring keeps the hold count at one, so a single release later frees
        // the lock, and each call triggers the wakeup again.
        if (wakeLock.isHeld()) {
            wakeLock.release();
            Logger.getInstance().info( "WakeLock.release.acquire");
            Logger.getInstance().debug( "WakeLock.release.acquire");
        }
        wakeFlags |= flag;
        // There is no timeout: the lock stays held until releaseWakeLock clears the last flag.
        wakeLock.acquire();
        Logger.getInstance().info( "WakeLock.acquire()");
        Logger.getInstance().debug( "WakeLock.acquire()");
        Logger.getInstance().info( "acquireWakeLock WakeLock.mFlags" + wakeFlags);
        Logger.getInstance().debug( "acquireWakeLock WakeLock.mFlags" + wakeFlags);
    }

    /**
     * 用flag管理WakeLock.acquire/release
     * @param flag
     *
     */
    public void releaseWakeLock(int flag) {
        Logger.getInstance().info( "WakeLock.release()" + flag);
        wakeFlags &= ~flag;
        // Example: acquire(FLAG_BIT_1) then acquire(FLAG_BIT_4) leaves 5; release(FLAG_BIT_1)
        // leaves 4 and the lock stays held; release(FLAG_BIT_4) reaches 0 and frees it. Clearing a
        // flag that was never set changes nothing.
        if ((wakeFlags & ALL_FLAGS_MASK) == 0 && wakeLock.isHeld()) {
            wakeLock.release();
            Logger.getInstance().info( "WakeLock.release()");
            Logger.getInstance().debug( "WakeLock.release()");
        }
        Logger.getInstance().info( "releaseWakeLock WakeLock.mFlags" + wakeFlags);
        Logger.getInstance().debug( "releaseWakeLock WakeLock.mFlags" + wakeFlags);
    }
    /**
     * 判断屏幕是否已经打开
     *
     * @return 屏幕是否已经打开
     */
    public boolean isScreenOn() {
        PowerManager pm = (PowerManager) DriverApplication.getInstance().getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    private static class KeyguardLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            // Goes through getInstance because the static nested class holds no reference to the
            // manager; resume is the only event that does any work.
            WakeLockManager.getInstance().reenableKeyguard();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    private void disableKeyguard3() {
        if (keyguardLock != null) {
            return;
        }

        KeyguardManager km = (KeyguardManager) DriverApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        if (km == null) {
            return;
        }

        // moto 和 samsung 机型使用 "Charge" 作为键盘锁标签
        String key = "Tag For Debug";
        // The manufacturer name is lower-cased so the prefix check ignores case.
        if (Build.MANUFACTURER.toLowerCase().startsWith("moto") || Build.MANUFACTURER.toLowerCase().startsWith("samsung")) {
            key = "Charge";
        }

        // The callback is registered before the keyguard is disabled, so the next resumed activity
        // restores it.
        DriverApplication.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        keyguardLock = km.newKeyguardLock(key);
        keyguardLock.disableKeyguard();
    }

    private void reenableKeyguard() {
        // The null check makes repeated resumes do nothing, and clearing the field lets a later
        // disableKeyguard3 run again.
        if (keyguardLock != null) {
            DriverApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
    }
}

/*
 * Keeps the screen awake and lets it show over the lock screen through one lazily created shared
 * instance. A bright wake lock stays held while any bit is set in a shared flag mask and is
 * released once all bits are cleared. Keyguard disabling runs only with the screen off and
 * registers a lifecycle callback, so the next resumed activity re-enables it.
 */
package com.didi.sdk.foundation.tools;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.view.WindowManager;

import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks;
import com.peltelin.driver.util.SystemHookUtil;

/**
 * 屏幕锁定管理器
 */
public final class ScreenLockManager
{
	private static ScreenLockManager instance;

	/**
	 * One callback object is kept so the same instance registered in disableKeyguard2 can later be
	 * unregistered in reenableKeyguard.
	 */
	private final Application.ActivityLifecycleCallbacks activityCallbacks = new ActivityResumeCallback();

	private static class ActivityResumeCallback extends SimpleActivityLifecycleCallbacks
	{
		@Override
		public void onActivityResumed(Activity activity)
		{
			getInstance().reenableKeyguard();
		}
	}

	private final PowerManager powerManager;
	private final PowerManager.WakeLock wakeLock;
	private static final String WAKE_LOCK_TAG = ContextHolder.getTagPrefix() + ":WakeLock";
	private KeyguardManager.KeyguardLock keyguardLock;
	/**
	 * Bits OR-ed into flagMask, each a separate reason to keep the wake lock; keepScreenOn and
	 * wakeScreen both use FLAG_BIT_2.
	 */
	public static final int FLAG_BIT_1 = 1 << 0;
	public static final int FLAG_BIT_2 = 1 << 1;
	public static final int FLAG_BIT_4 = 1 << 2;
	public static final int FLAG_BIT_8 = 1 << 3;
	public static final int FLAG_BIT_16 = 1 << 4;
	private int flagMask = 0;
	/**
	 * All 32 bits set, so the mask test in releaseWakeLock holds exactly when flagMask is zero.
	 */
	private static final int INVALID_FLAGS = 0xFFFF_FFFF;

	public static synchronized ScreenLockManager getInstance()
	{
		if (instance == null)
		{
			instance = new ScreenLockManager();
		}
		return instance;
	}

	private ScreenLockManager()
	{
		powerManager = (PowerManager) SystemHookUtil.getSystemService(ContextHolder.getContext(), Context.POWER_SERVICE);
		// Acquiring turns the screen on bright, and ON_AFTER_RELEASE keeps it lit a while after
		// release.
		wakeLock = powerManager.newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
				WAKE_LOCK_TAG);
	}

	/**
	 * 屏幕熄灭时禁用键盘锁，下一个Activity恢复时自动重新启用
	 */
	public void disableKeyguard()
	{
		if (isScreenOn())
		{
			return;
		}

		disableKeyguard2();
	}

	public void acquireWakeLock(int flag)
	{
		// Releasing first keeps the reference-counted lock held once, so a single release frees it
		// however many flags were set.
		if (wakeLock.isHeld())
		{
			wakeLock.release();
		}

		flagMask |= flag;

		wakeLock.acquire();
	}

	public void releaseWakeLock(int flag)
	{
		flagMask &= (~flag);

		// Example: setting 2 then 4 gives mask 6; clearing 2 leaves 4 and the lock stays held;
		// clearing 4 gives 0 and releases it.
		if ((flagMask & INVALID_FLAGS) == 0 && wakeLock.isHeld())
		{
			wakeLock.release();
		}
	}

	public boolean isScreenOn()
	{
		return powerManager.isScreenOn();
	}

	private void disableKeyguard2()
	{
		// A non-null lock means the keyguard is already disabled and the callback registered, so
		// repeat calls do nothing until the next resume.
		if (keyguardLock != null)
		{
			return;
		}

		Application application = ContextHolder.getApplication();
		KeyguardManager keyguardManager = (KeyguardManager) SystemHookUtil.getSystemService(application, Context.KEYGUARD_SERVICE);
		if (keyguardManager == null)
		{
			return;
		}

		String prefix = Build.MANUFACTURER.toLowerCase();
		String tag;
		if (prefix.startsWith("moto") || prefix.startsWith("samsung"))
		{
			tag = "Charge";
		}
		else
		{
			tag = "Tag For Debug";
		}

		// Registering before disabling ensures the next resumed activity calls reenableKeyguard.
		application.registerActivityLifecycleCallbacks(activityCallbacks);
		keyguardLock = keyguardManager.newKeyguardLock(tag);
		keyguardLock.disableKeyguard();
	}

	private void reenableKeyguard()
	{
		if (keyguardLock != null)
		{
			ContextHolder.getApplication().unregisterActivityLifecycleCallbacks(activityCallbacks);

			keyguardLock.reenableKeyguard();
			// Clearing the field lets a later disableKeyguard2 run again.
			keyguardLock = null;
		}
	}

	public static void keepScreenOn(Activity activity)
	{
		if (activity != null)
		{
			activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		}
	}

	public static void clearKeepScreenOn(Activity activity)
	{
		if (activity != null)
		{
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		}
	}

	/** Keeps the screen on for a broadcast order: the wake lock held under the order's flag. */
	public void keepScreenOn()
	{
		acquireWakeLock(FLAG_BIT_2);
	}

	/** Wakes the screen for a broadcast order, the keyguard taken away while it is off. */
	public void wakeScreen()
	{
		disableKeyguard();
		acquireWakeLock(FLAG_BIT_2);
	}

	/** Holds the wake lock under the given flag. */
	public void setFlag(int flag)
	{
		acquireWakeLock(flag);
	}

	/** Lets the wake lock go under the given flag. */
	public void clearFlag(int flag)
	{
		releaseWakeLock(flag);
	}
}

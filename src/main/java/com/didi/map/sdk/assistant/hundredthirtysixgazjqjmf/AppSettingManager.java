/*
 * Changes music-stream volume and system screen brightness through methods that report failure
 * instead of throwing. Volume calls go through an AudioManager fetched once in the constructor,
 * and return -1 or false when it is missing or a call throws a RuntimeException. Brightness calls
 * read and write Settings.System directly, and every write first passes canChangeBrightness. That
 * check requires a context, the write-settings permission on Android 6.0 and later, and manual
 * brightness mode. Step changes move brightness by 10 within 0 to 255.
 */
package com.didi.map.sdk.assistant.hundredthirtysixgazjqjmf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;

import com.didi.map.sdk.assistant.log.AssistantLog;
import com.peltelin.driver.util.SystemHookUtil;

/**
 * 修改系统设置的一些操作
 */
public class AppSettingManager {

    private static final String TAG = "AppSettingManager";

    /**
     * May be null; a null context disables every method, volume ones through the null audioManager
     * and brightness ones through explicit checks.
     */
    private final Context context;
    /**
     * Returned by the volume getters on failure; getCurrentBrightness uses a literal -1 with the
     * same meaning.
     */
    public static final int INVALID_VALUE = -1;

    private final AudioManager audioManager;

    public AppSettingManager(Context context) {
        this.context = context;
        if (null != context) {
            // Fetched once; it stays null without a context so each volume method can return
            // early.
            audioManager = (AudioManager) SystemHookUtil.getSystemService(context, Context.AUDIO_SERVICE);
        } else {
            audioManager = null;
        }
    }

    /**
     * 获取当前音乐流的最大音量
     *
     * @return 音量[0-最大音量值]，失败返回-1
     */
    public int getMaxVolume() {
        if (audioManager == null) {
            return INVALID_VALUE;
        }
        try {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } catch (RuntimeException e) {
            AssistantLog.getInstance().log(TAG, "getMaxVolume RuntimeException");
            return INVALID_VALUE;
        }
    }

    /**
     * 获取当前音量
     *
     * @return 音量[0-最大音量值]，失败返回-1
     */
    public int getCurrentVolume() {
        if (audioManager == null) {
            return INVALID_VALUE;
        }
        try {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (RuntimeException e) {
            AssistantLog.getInstance().log(TAG, "getCurrentVolume RuntimeException");
            return INVALID_VALUE;
        }
    }

    /**
     * 调高音量
     *
     * @return true:设置成功；false:设置失败
     */
    public boolean setVolumeUp() {
        if (audioManager == null) {
            return false;
        }
        try {
            // ADJUST_RAISE moves the music stream up one step, and FLAG_SHOW_UI shows the system
            // volume panel.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        } catch (RuntimeException e) {
            AssistantLog.getInstance().log(TAG, "setVolumeUp RuntimeException");
            return false;
        }
    }

    /**
     * 调低音量
     *
     * @return true:设置成功；false:设置失败
     */
    public boolean volumeDown() {
        if (audioManager == null) {
            return false;
        }
        try {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        } catch (RuntimeException e) {
            AssistantLog.getInstance().log(TAG, "setVolumeDown RuntimeException");
            return false;
        }
    }

    /**
     * 设置音量为最大值
     *
     * @return true:设置成功；false:设置失败
     */
    public boolean setVolumeMax() {
        if (audioManager == null) {
            return false;
        }
        try {
            // 最大音量经过API获取
            int max = getMaxVolume();
            if (INVALID_VALUE == max) {
                return false;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, AudioManager.FLAG_SHOW_UI);
            return true;
        } catch (RuntimeException e) {
            AssistantLog.getInstance().log(TAG, "setVolumeMax RuntimeException");
            return false;
        }
    }

    /**
     * 设置音量为最小值
     *
     * @return true:设置成功；false:设置失败
     */
    public boolean setVolumeMin() {
        if (audioManager == null) {
            return false;
        }
        try {
            int min = 0;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, min, AudioManager.FLAG_SHOW_UI);
            return true;
        } catch (RuntimeException e) {
            AssistantLog.getInstance().log(TAG, "setVolumeMin RuntimeException");
            return false;
        }
    }

    /**
     * Bounds used for SCREEN_BRIGHTNESS writes; the step methods clamp to them.
     */
    public static final int MAX_BRIGHTNESS = 255;
    public static final int MIN_BRIGHTNESS = 0;

    /**
     *
     * 获取当前屏幕亮度
     *
     * @return 失败 -1;
     */
    public int getCurrentBrightness() {
        if (null == context) {
            AssistantLog.getInstance().log(TAG, "getCurrentBrightness null context");
            return -1;
        }
        // Starts at -1 so a missing setting falls through and returns -1, the failure value the
        // step methods test for.
        int value = -1;
        try {
            value = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            AssistantLog.getInstance().log(TAG, "getCurrentBrightness SettingNotFoundException");
        }
        return value;
    }

    /**
     * 设置高亮屏幕亮度
     *
     * @return true：成功；false：失败
     */
    public boolean setBrightnessUp() {
        // Checked before reading, so nothing is changed in automatic mode or without write
        // permission.
        if (!canChangeBrightness()) {
            return false;
        }

        int value = getCurrentBrightness();
        if (value == -1) {
            return false;
        }

        // Step of 10 clamped at the top, e.g. 250 becomes 260 and is cut to 255, and 255 stays
        // 255.
        value += 10;
        if (value > MAX_BRIGHTNESS) {
            value = MAX_BRIGHTNESS;
        }

        // putInt returns whether the value was stored, which becomes this method's result.
        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
    }

    /**
     * 减低亮度值
     *
     * @return true 处理成功， false 处理失败
     */
    public boolean setBrightnessDown() {
        if (!canChangeBrightness()) {
            return false;
        }
        int value = getCurrentBrightness();
        if (value == -1) {
            return false;
        }
        // Step of 10 clamped at the bottom, e.g. 5 becomes -5 and is raised to 0.
        value -= 10;
        if (value < 0) {
            value = MIN_BRIGHTNESS;
        }
        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
    }

    /**
     * 设置亮度为最高
     *
     * @return true 处理成功， false 处理失败
     */
    public boolean setBrightnessMax() {
        if (!canChangeBrightness()) {
            return false;
        }
        // Writes the ceiling without reading the current value, so a missing brightness setting
        // does not block it.
        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MAX_BRIGHTNESS);
    }

    /**
     * 设置亮度为最低
     *
     * @return true 处理成功， false 处理失败
     */
    public boolean setBrightnessMin() {
        if (!canChangeBrightness()) {
            return false;
        }
        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MIN_BRIGHTNESS);
    }

    /**
     * 是否能修改亮度
     *
     * @return true 可以改变亮度， false 无法改变亮度
     */
    private boolean canChangeBrightness() {
        if (null == context) {
            AssistantLog.getInstance().log(TAG, "canChangeBrightness null==context");
            return false;
        }
        // From API 23, writing system settings needs the user-granted write-settings permission;
        // canWrite reports it, and without it putInt would throw a SecurityException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            AssistantLog.getInstance().log(TAG, "canChangeBrightness can not write settings");
            return false;
        }

        try {
            // In automatic mode the system keeps setting brightness itself, so manual writes are
            // refused; a missing mode setting is also treated as not changeable.
            int brightMode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC == brightMode) {
                AssistantLog.getInstance().log(TAG, "canChangeBrightness current is automatic mode");
                return false;
            }
        } catch (Settings.SettingNotFoundException e) {
            AssistantLog.getInstance().log(TAG, "canChangeBrightness SettingNotFoundException");
            return false;
        }
        return true;
    }
}

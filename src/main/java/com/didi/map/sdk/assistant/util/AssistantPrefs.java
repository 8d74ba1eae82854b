/*
 * Keeps voice assistant flags in a private shared preferences file: a wake-up switch stored
 * separately for each user, and an audio-denied flag that all users share. A double-checked
 * singleton holds the preferences and one editor, which every write reuses. Writes are applied
 * asynchronously.
 */
package com.didi.map.sdk.assistant.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.maprepo.settinguserinfo.SettingUserShare;

public class AssistantPrefs {

    private static final String PREFS_NAME = "map_setting_selfdriving";
    private static final String WAKEUP_KEY = "VOICEASSIST_IS_WAKEUP";
    private static final String AUDIO_DENIED_KEY = "audio_denied";

    private static volatile AssistantPrefs instance;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private AssistantPrefs(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    public static AssistantPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AssistantPrefs.class) {
                if (instance == null) {
                    instance = new AssistantPrefs(context);
                }
            }
        }

        return instance;
    }

    public boolean isWakeup() {
        // The key starts with the current user id, so user id 42 reads 42VOICEASSIST_IS_WAKEUP,
        // and a missing key reads false.
        String key = SettingUserShare.getInstance().getUserInfo().getUserId();
        if (prefs != null)
            return prefs.getBoolean(key + WAKEUP_KEY, false);
        return false;
    }

    public void setWakeup(boolean wakeup) {
        String key = SettingUserShare.getInstance().getUserInfo().getUserId();
        if (editor != null) {
            editor.putBoolean(key + WAKEUP_KEY, wakeup);
            editor.apply();
        }
        
    }

    /**
     * Unlike the wake-up switch, this key does not include the user id, so one value covers every
     * user.
     */
    public void setAudioDenied(boolean denied) {
        if (editor != null) {
            editor.putBoolean(AUDIO_DENIED_KEY, denied);
            editor.apply();
        }
    }

    public boolean isAudioDenied() {
        if (prefs != null)
            return prefs.getBoolean(AUDIO_DENIED_KEY, false);
        return false;
    }
}

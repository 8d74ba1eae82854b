/*
 * Gives callers one shared ModeSettings that forwards every call to an implementation found
 * through ServiceLoader when the provider is created. Because no implementation may be registered,
 * each method reads the delegate field first. When that field is null, void calls do nothing,
 * boolean queries return false and object queries return null. The field is final and set once, so
 * the provider never repeats the lookup. Callers should treat a null or false result as possibly
 * meaning that no implementation is present.
 */
package com.didi.sdk.business.core.modesettings.api;

import android.app.Activity;

import com.didi.sdk.business.api.TrackSessionApi;
import com.didichuxing.foundation.service.ServiceLoader;

import java.util.ArrayList;

public final class ModeSettingsProvider implements ModeSettings {
    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE, and so runs the ServiceLoader
     * lookup, only when getInstance first touches Holder. Class initialization makes that creation
     * happen once across threads.
     */
    private static final class Holder {
        static final ModeSettingsProvider INSTANCE = new ModeSettingsProvider();
    }

    // Implementation is looked up at runtime and may be absent.
    private final ModeSettings delegate = ((ModeSettings) ServiceLoader.load(ModeSettings.class).get());

    /**
     * Private, so the holder's instance is the only one.
     */
    private ModeSettingsProvider() {
    }

    public static final ModeSettingsProvider getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns null both when no implementation is loaded and when the delegate has no current
     * mode.
     */
    public final ModeItem getCurrentMode() {
        ModeSettings modeSettings = this.delegate;
        return modeSettings != null ? modeSettings.getCurrentMode() : null;
    }

    /**
     * False when no implementation is loaded, so a missing implementation reads the same as not
     * listening.
     */
    public final boolean isListening() {
        ModeSettings modeSettings = this.delegate;
        if (modeSettings == null || !modeSettings.isListening()) {
            return false;
        }
        return true;
    }

    public final void clear() {
        ModeSettings modeSettings = this.delegate;
        if (modeSettings != null) {
            modeSettings.clear();
        }
    }

    /**
     * The flag is passed through unchanged; with no delegate the callback is dropped and never
     * invoked.
     */
    public final void setCallback(Callback callback, boolean autoTriggerVoice) {
        ModeSettings modeSettings = this.delegate;
        if (modeSettings != null) {
            modeSettings.setCallback(callback, autoTriggerVoice);
        }
    }

    public final boolean isSupported() {
        ModeSettings modeSettings = this.delegate;
        if (modeSettings == null || !modeSettings.isSupported()) {
            return false;
        }
        return true;
    }

    public final void stopListening() {
        ModeSettings modeSettings = this.delegate;
        if (modeSettings != null) {
            modeSettings.stopListening();
        }
    }

    /**
     * Without a delegate this is a silent no-op, so callers get no signal that listening did not
     * start.
     */
    public final void startListening(Activity activity) {
        ModeSettings modeSettings = this.delegate;
        if (modeSettings != null) {
            modeSettings.startListening(activity);
        }
    }

    public final void release() {
        ModeSettings modeSettings = this.delegate;
        if (modeSettings != null) {
            modeSettings.release();
        }
    }

    public final void startListening(Activity activity, int type) {
        ModeSettings modeSettings = this.delegate;
        if (modeSettings != null) {
            modeSettings.startListening(activity, type);
        }
    }

    public final void setMode(int type) {
        ModeSettings modeSettings = this.delegate;
        if (modeSettings != null) {
            modeSettings.setMode(type);
        }
    }

    public final String getStatusText() {
        ModeSettings modeSettings = this.delegate;
        return modeSettings != null ? modeSettings.getStatusText() : null;
    }

    public final TrackSessionApi.Session getTrackSession() {
        ModeSettings modeSettings = this.delegate;
        return modeSettings != null ? modeSettings.getTrackSession() : null;
    }

    public final void removeListener(ModeListener listener) {
        ModeSettings modeSettings = this.delegate;
        if (modeSettings != null) {
            modeSettings.removeListener(listener);
        }
    }

    public final void addListener(ModeListener listener) {
        ModeSettings modeSettings = this.delegate;
        if (modeSettings != null) {
            modeSettings.addListener(listener);
        }
    }

    /**
     * May return null rather than an empty list when no implementation is loaded, so check for
     * null before iterating.
     */
    public final ArrayList<ModeListener> getListeners() {
        ModeSettings modeSettings = this.delegate;
        return modeSettings != null ? modeSettings.getListeners() : null;
    }

    public final boolean isEnabled() {
        ModeSettings modeSettings = this.delegate;
        if (modeSettings == null || !modeSettings.isEnabled()) {
            return false;
        }
        return true;
    }

    public final String getModeName() {
        ModeSettings modeSettings = this.delegate;
        return modeSettings != null ? modeSettings.getModeName() : null;
    }

    public final void setModeName(String modeName) {
        ModeSettings modeSettings = this.delegate;
        if (modeSettings != null) {
            modeSettings.setModeName(modeName);
        }
    }
}

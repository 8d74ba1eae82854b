/*
 * Declares the service contract for a listening mode: starting and stopping listening, choosing a
 * mode, querying state and status text, and registering listeners for mode changes. Callers reach
 * an implementation through ModeSettingsProvider, which loads it by this interface.
 */
package com.didi.sdk.business.core.modesettings.api;

import android.app.Activity;

import com.didi.sdk.business.api.TrackSessionApi;
import com.didichuxing.foundation.service.annotation.ServiceInterface;

import java.util.ArrayList;

/**
 * ModeSettingsProvider looks implementations up through ServiceLoader.load(ModeSettings.class),
 * keyed by this interface type.
 */
@ServiceInterface
public interface ModeSettings {

    public interface Callback {
        void onSuccess();

        void onFailure(int i, String str);
    }

    public interface ModeItem {
        public static final int TYPE_DEFAULT = 1;

        void apply();

        String getTag();
    }

    public interface ModeListener {
        void onModeChanged(String str);
    }

    void addListener(ModeListener modeListener);

    void clear();

    ModeItem getCurrentMode();

    ArrayList<ModeListener> getListeners();

    String getModeName();

    String getStatusText();

    TrackSessionApi.Session getTrackSession();

    boolean isEnabled();

    boolean isListening();

    boolean isSupported();

    void release();

    void removeListener(ModeListener modeListener);

    void setCallback(Callback callback, boolean z);

    void setMode(int i);

    void setModeName(String str);

    void startListening(Activity activity);

    void startListening(Activity activity, int i);

    void stopListening();
}

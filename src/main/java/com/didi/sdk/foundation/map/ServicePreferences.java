package com.didi.sdk.foundation.map;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppContextProvider;

/** The serving order's flags that outlive the process: whether an arrival was already told. */
public final class ServicePreferences {
    private static final ServicePreferences INSTANCE = new ServicePreferences();
    private static final String START_ARRIVAL_BROADCAST = "start_arrival_broadcast";
    private static final String BROADCAST_TTS = "broadcast_tts";

    private ServicePreferences() {
    }

    public static ServicePreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextProvider.getInstance().getContext()
                .getSharedPreferences("foundation_map_service", Context.MODE_PRIVATE);
    }

    public boolean isStartArrivalBroadcast() {
        return prefs().getBoolean(START_ARRIVAL_BROADCAST, false);
    }

    public void setStartArrivalBroadcast(boolean told) {
        prefs().edit().putBoolean(START_ARRIVAL_BROADCAST, told).apply();
    }

    public boolean isBroadcastTts() {
        return prefs().getBoolean(BROADCAST_TTS, false);
    }

    public void setBroadcastTts(boolean told) {
        prefs().edit().putBoolean(BROADCAST_TTS, told).apply();
    }
}

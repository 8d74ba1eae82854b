package com.didi.sdk.foundation.tools;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

/** Plays the phone's notification sound, as an order goes straight to service. */
public final class AlertHelper {

    private AlertHelper() {
    }

    public static void playAlert() {
        Context context = ContextHolder.getContext();
        Ringtone ringtone = RingtoneManager.getRingtone(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}

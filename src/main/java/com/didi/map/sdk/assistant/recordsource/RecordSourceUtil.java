package com.didi.map.sdk.assistant.recordsource;

import android.content.Context;
import android.media.AudioManager;

import com.didi.map.sdk.assistant.AssistantContext;

/** Whether another part of the device records from the microphone now. */
public final class RecordSourceUtil {
    private RecordSourceUtil() {
    }

    public static boolean isOuterRecording() {
        Context context = AssistantContext.getContext();
        AudioManager audio = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && !audio.getActiveRecordingConfigurations().isEmpty();
    }
}

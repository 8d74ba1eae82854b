package com.didi.map.sdk.assistant.setting;

import android.content.Context;

import com.didi.map.sdk.assistant.RecordPermissionChecker;
import com.didi.map.sdk.assistant.recordsource.RecordSourceUtil;

/**
 * The assistant's own settings: the city (urbo) the driver set for it, -1 when none, and the check
 * that the microphone can be used (the record permission held and no other recorder running).
 */
public final class AssistantSetting {
    private static final AssistantSetting INSTANCE = new AssistantSetting();

    private volatile int setUrbo = -1;
    private final RecorderChecker recorderChecker = new RecorderChecker() {
        @Override
        public boolean isAvailable(Context context) {
            return new RecordPermissionChecker(context).checkRecordPermission() && !RecordSourceUtil.isOuterRecording();
        }
    };

    private AssistantSetting() {
    }

    public static AssistantSetting getInstance() {
        return INSTANCE;
    }

    public int getSetUrbo() {
        return setUrbo;
    }

    public void setSetUrbo(int urbo) {
        setUrbo = urbo;
    }

    public RecorderChecker getRecorderChecker() {
        return recorderChecker;
    }

    /** Whether the microphone can be used now. */
    public interface RecorderChecker {
        boolean isAvailable(Context context);
    }
}

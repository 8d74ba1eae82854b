package com.didi.safety.onesdk.business.detect;

import com.didi.safety.onesdk.business.callback.AudioCallback;
import com.didi.safety.onesdk.ui.dialog.ButtonListener;

import java.util.ArrayList;

/**
 * The detect page's side a detector drives: the tip it shows (with its kind), the step's tracking,
 * its dialog, a reset of the page and its recorder, and who hears the page's recording.
 */
public interface DetectController {
    void showTip(String tip, int type);

    Reporter getReporter();

    Dialog getDialog();

    void reset();

    void setAudioCallback(AudioCallback callback);

    /** The audio check's events as the page tracks them. */
    interface Reporter {
        void onFaceDetected();

        void onRecordStart();

        void onFaceMoveOut(int moveOutCount, int moveOffCount);

        void onFaceTimeout();

        void onRestart();

        /** A recording's end (type 1) or error (type 2), with its code, volume samples, length and times. */
        void onAudioRecordEvent(int type, int code, ArrayList<Double> decibels, int duration, long startTime, long endTime);

        void onAudioDone(int duration, long startTime, long endTime);

        void onRetry(int retryCount, ArrayList<Double> decibels);

        void onBatteryReport(String deviceId, String level);
    }

    /** A dialog with a title, a message and two buttons. */
    interface Dialog {
        void show(String title, CharSequence message, String positive, ButtonListener onPositive, String negative, ButtonListener onNegative);
    }
}

/*
 * Small working replacement for the speech-detect kit's detection client (no model is loaded):
 * the 16-bit 8 kHz PCM fed to it is told apart by frame loudness; a stretch of speech ends after a
 * run of quiet frames, and the status listener then hears event 20001 with the stretch's begin and
 * end in ms from the start. Event 20000 tells that detecting has started.
 */
package com.weltetor.speechdetect;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechDetectClient {

    static final int EVENT_READY = 20000;
    static final int EVENT_DETECTED = 20001;
    /** Mean absolute sample value from which a frame is speech. */
    private static final int THRESHOLD = 1000;
    /** Quiet frames that end a stretch of speech. */
    private static final int END_FRAMES = 10;
    private static final int BYTES_PER_MS = 16;

    private SpeechDetectStatusChangeListener listener;
    private volatile boolean detecting;
    private long fed;
    private long speechStart = -1;
    private long speechEnd;
    private int quiet;

    private SpeechDetectClient() {
    }

    public static SpeechDetectClient newInstance(Context context) {
        return new SpeechDetectClient();
    }

    public int init(SpeechDetectStatusChangeListener listener, Object options) {
        this.listener = listener;
        return 0;
    }

    public synchronized void startDetect(Object options, SpeechDetectStatusChangeListener listener) {
        this.listener = listener;
        fed = 0;
        speechStart = -1;
        quiet = 0;
        detecting = true;
        listener.onEventStatusChange(EVENT_READY, null);
    }

    public void stopDetect() {
        detecting = false;
    }

    public void updateParams(JSONObject params) {
    }

    public synchronized void sendData(byte[] data, int length, int flag) {
        if (!detecting || data == null) {
            return;
        }
        int count = Math.min(length, data.length);
        long sum = 0;
        for (int i = 0; i + 1 < count; i += 2) {
            sum += Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8)));
        }
        boolean loud = count >= 2 && sum / (count / 2) >= THRESHOLD;
        long begin = fed;
        fed += count;
        if (loud) {
            if (speechStart < 0) {
                speechStart = begin;
            }
            speechEnd = fed;
            quiet = 0;
        } else if (speechStart >= 0 && ++quiet >= END_FRAMES) {
            JSONObject words = new JSONObject();
            try {
                words.put("begin", speechStart / BYTES_PER_MS);
                words.put("end", speechEnd / BYTES_PER_MS);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            speechStart = -1;
            quiet = 0;
            listener.onEventStatusChange(EVENT_DETECTED, words);
        }
    }
}

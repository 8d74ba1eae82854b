/*
 * The speech-detect kit's detection client: it drives the kit's DNN VAD component (DnnVadHandler,
 * over VadDetector) with the 16-bit 8 kHz PCM fed to it. The component's start is told to the status
 * listener as event 20000; each speech stretch it hands the decoder, once decoded, as event 20001
 * with the decoder's result; its errors as onError.
 */
package com.weltetor.speechdetect;

import android.content.Context;

import com.weltetor.speechdetect.detect.DnnVadHandler;
import com.weltetor.speechdetect.framework.event.SpeechEventListener;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechDetectClient implements SpeechEventListener {

    static final int EVENT_READY = 20000;
    static final int EVENT_DETECTED = 20001;

    private final DnnVadHandler handler = new DnnVadHandler();
    private volatile SpeechDetectStatusChangeListener listener;
    private volatile boolean detecting;
    private JSONObject params = new JSONObject();

    private SpeechDetectClient() {
        handler.setListener(this);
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
        detecting = true;
        handler.send("vad.start", params.toString(), null, 0, 0);
    }

    public synchronized void stopDetect() {
        detecting = false;
        handler.send("vad.stop", null, null, 0, 0);
    }

    /** Kept for the next start: the component reads its start parameters (such as useMic) there. */
    public synchronized void updateParams(JSONObject params) {
        this.params = params;
    }

    public void sendData(byte[] data, int length, int flag) {
        if (detecting && data != null) {
            byte[] frame = Arrays.copyOf(data, Math.min(length, data.length));
            handler.send("vad.send", null, frame, 0, frame.length);
        }
    }

    @Override
    public void onEvent(String event, String params, byte[] data, int offset, int length) {
        SpeechDetectStatusChangeListener listener = this.listener;
        try {
            JSONObject json = params == null ? new JSONObject() : new JSONObject(params);
            switch (event) {
                case "vad.started":
                    listener.onEventStatusChange(EVENT_READY, json);
                    break;
                case "detect.asr":
                    listener.onEventStatusChange(EVENT_DETECTED, json);
                    break;
                case "vad.error":
                    String[] error = json.optString("error").split("#", 2);
                    listener.onError(0, Integer.parseInt(error[0]), error.length > 1 ? error[1] : null);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

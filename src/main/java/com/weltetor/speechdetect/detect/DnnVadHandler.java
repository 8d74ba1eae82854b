/*
 * Runs a voice-activity session driven by "vad.*" commands. A start builds a recorder stream, puts
 * a VadDetector on it, and starts a Feeder task on a single-thread executor. The detector thread
 * hands each processed frame to onData, which queues it. The Feeder pushes queued frames into
 * DecoderJni and, after a frame marked last, reads the decode result. The shared running flag ends
 * the Feeder when a stop or error clears it, and errors are dispatched as "vad.error".
 */
package com.weltetor.speechdetect.detect;

import android.text.TextUtils;

import com.weltetor.speechdetect.audio.PcmInputStream;
import com.weltetor.speechdetect.decoder.DecoderJni;
import com.weltetor.speechdetect.framework.event.EventDispatcher;
import com.weltetor.speechdetect.framework.event.SpeechEventListener;
import com.weltetor.speechdetect.framework.utils.SpeechLogger;
import com.weltetor.speechdetect.vad.VadInputStream;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DnnVadHandler implements SpeechEventListener.EventComponent, VadCallbacks.DataListener, VadCallbacks.ErrorListener {
    /**
     * Model path passed to VadDetector.start; it is read on each "vad.start", so it has to be set
     * before then.
     */
    public  static String modelPath;
    final String logTag = "EventDnnVad---->";
    /**
     * Written by the command thread and read by the Feeder thread, hence volatile; start sets it
     * and stopDetector clears it.
     */
    volatile boolean running;
    /**
     * Only touched in onData on the detector thread; once an END is seen it stays true, so every
     * later frame is marked last until the next BEGIN.
     */
    boolean ended = false;
    private SpeechEventListener listener;
    private JSONObject startParams;
    private PcmInputStream recorder;
    private VadDetector detector;
    /**
     * Carries frames from the detector thread to the Feeder; created unbounded, so put does not
     * block.
     */
    final LinkedBlockingQueue queue;


    class VadFrame {
        byte[] data;
        boolean isLast;

        VadFrame(int length) {
            data = new byte[length];
        }
    }

    final class Feeder implements Runnable {
        @Override
        public void run() {
            while (running) {
                try {
                    // A bounded wait, so a stop with no frame left to come is still seen.
                    VadFrame frame = (VadFrame) queue.poll(200, TimeUnit.MILLISECONDS);
                    if (frame == null) {
                        continue;
                    }
                    try {
                        // Records the flag of the frame being pushed in the start parameters
                        // object, the same object sent with "vad.started".
                        startParams.put("last", frame.isLast);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    com.weltetor.speechdetect.decoder.DecoderJni.pushData(frame.data, frame.data.length, frame.isLast);
                    // A last frame closes the segment, so the result is read and the decoder reset
                    // before the next frame is pushed.
                    if (frame.isLast) {
                        reportResult();
                    }
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }

    private Executor executor = Executors.newSingleThreadExecutor();

    public DnnVadHandler() {
        queue = new LinkedBlockingQueue();
    }


    @Override
    public void onData(byte[] data, int size, VadInputStream.SpeechStatus status) {

        switch (status) {
            case BEGIN:
                ended = false;
                break;
            case END:
                ended = true;
                detector.reset();
                break;

        }
        VadFrame vc = new VadFrame(size);
        System.arraycopy(data, 0, vc.data, 0, size);
        vc.isLast = ended;
        try {
            queue.put(vc);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null parameter string becomes an empty object; malformed JSON is logged and the command
     * dropped.
     */
    @Override
    public void send(String s, String d, byte[] data, int offset, int length) {
        try {
            JSONObject json = d == null ? new JSONObject() : new JSONObject(d);
            dispatch(s, json, data, offset, length);
        } catch (JSONException e) {
            SpeechLogger.logE(logTag + "send json is error ==" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatch(String s, JSONObject json, byte[] data, int offset, int length) throws Exception {
        switch (s) {
            case "vad.start":
                startParams = json;
                start(json);
                break;
            case "vad.stop":
                stopDetector();
                break;
            case "vad.send":
                if (recorder != null) {
                    recorder.write(data);
                }
                break;
            case "vad.exit":
                // release stops the detector and native decoder first, then shutdownNow interrupts
                // the Feeder's poll so it exits.
                release();
                ((ExecutorService) executor).shutdownNow();
                break;

        }
    }

    private void start(JSONObject json) throws Exception {
        detector = new VadDetector();
        detector.setInputStream(createSource(json));
        detector.setDataListener(this);
        detector.setErrorListener(this);
        queue.clear();
        // Set before detector start, so an init failure, which calls release and clears running,
        // ends the start here.
        running = true;
        detector.start(modelPath);
        // If model init failed, onError has already run release and dispatched "vad.error", so
        // neither a Feeder nor "vad.started" follows.
        if (!running) {
            return;
        }
        if (((ExecutorService) executor).isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Feeder());
        EventDispatcher.dispatch(listener, "vad.started", json, null, 0, 0);
    }

    private void stopDetector() {
        if (detector != null) {
            detector.stop();
        }
        // The Feeder notices within one 200 ms poll and exits, leaving any still-queued frames
        // unpushed.
        running = false;
    }

    public PcmInputStream createSource(JSONObject params) throws Exception {
        boolean pcm = params.optBoolean("useMic", false);
        recorder = new PcmInputStream(8000, pcm, -1);
        return recorder;
    }

    @Override
    public void setListener(SpeechEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int errorCode, String message) {
        // Clearing running via release also ends the Feeder; an init failure is reported as error
        // "0#vad init".
        release();
        SpeechLogger.logE(logTag + "errorCode==" + errorCode);
        HashMap<String, String> errorResponse = new HashMap<>();
        errorResponse.put("error", errorCode + "#" + message);
        EventDispatcher.dispatch(listener, "vad.error", new JSONObject(errorResponse), null, 0, 0);
    }

    private void release() {
        stopDetector();
        DecoderJni.stop();
        DecoderJni.release();
    }

    private void reportResult() {
        String result = DecoderJni.getDetectResult();
        // Reset straight after reading, so the next segment decodes from a clean state even when
        // nothing is dispatched.
        DecoderJni.reset();
        SpeechLogger.logD("detect==dnn---->>>" + result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            String off = json.optString("off_asr", "");
            // Only a result with a non-empty "off_asr" field is dispatched, as the raw string;
            // empty or malformed results produce no event.
            if (!TextUtils.isEmpty(off)) {
                EventDispatcher.dispatch(listener, "detect.asr", result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

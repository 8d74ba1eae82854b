/*
 * Plain stand-in for the native voice activity engine behind the recognition stream: it tells
 * speech from silence by the mean loudness of each fed frame, passes on the audio from the start
 * of speech to its end, and reports the end after a run of quiet frames.
 */
package com.didi.speech.audio.vad;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public final class VadEngine {

    public static final int STATE_SILENCE = 0;
    public static final int STATE_SPEECH = 1;
    public static final int STATE_END = 2;

    private static final VadEngine INSTANCE = new VadEngine();

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private int threshold = 500;
    private int endFrames = 8;
    private int state = STATE_SILENCE;
    private int quietFrames = 0;
    private boolean started = false;

    public static VadEngine getInstance() {
        return INSTANCE;
    }

    /** Reads "vad.threshold" (mean amplitude of a speech frame) and "vad.end_frames". */
    public synchronized void setParams(JSONObject params) {
        if (params != null) {
            threshold = params.optInt("vad.threshold", threshold);
            endFrames = params.optInt("vad.end_frames", endFrames);
        }
    }

    public synchronized void start() {
        started = true;
        state = STATE_SILENCE;
        quietFrames = 0;
        output.reset();
    }

    public synchronized void release() {
        started = false;
        output.reset();
    }

    /** Feeds one frame of 16-bit little-endian PCM; null stands for a frame of silence. */
    public synchronized int feed(byte[] frame) {
        if (!started) {
            return -1;
        }
        boolean loud = frame != null && meanAmplitude(frame) >= threshold;
        if (state == STATE_SILENCE && loud) {
            state = STATE_SPEECH;
        }
        if (state == STATE_SPEECH) {
            quietFrames = loud ? 0 : quietFrames + 1;
            if (frame != null) {
                output.write(frame, 0, frame.length);
            }
            if (quietFrames >= endFrames) {
                state = STATE_END;
            }
        }
        return 0;
    }

    public synchronized int detect() {
        return started ? state : -1;
    }

    /** Moves up to max bytes of passed audio into out; 0 when none is left. */
    public synchronized int read(byte[] out, int max) {
        byte[] pending = output.toByteArray();
        int count = Math.min(max, pending.length);
        System.arraycopy(pending, 0, out, 0, count);
        output.reset();
        output.write(pending, count, pending.length - count);
        return count;
    }

    private static int meanAmplitude(byte[] frame) {
        long sum = 0;
        int samples = frame.length / 2;
        for (int i = 0; i < samples; i++) {
            sum += Math.abs((short) ((frame[2 * i] & 0xff) | (frame[2 * i + 1] << 8)));
        }
        return samples == 0 ? 0 : (int) (sum / samples);
    }
}

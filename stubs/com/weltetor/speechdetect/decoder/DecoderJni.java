/*
 * Plain stand-in for the native offline speech decoder: no acoustic model is loaded, so the words
 * of a finished segment can't be told; its result names the segment as unrecognised speech
 * ("off_asr": "[speech]") with the length in ms of the 16-bit 8 kHz audio pushed for it. A segment's
 * speech is what is pushed before its last push: a last push alone (the detector's end marker at a
 * stop or reset) gives no result.
 */
package com.weltetor.speechdetect.decoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class DecoderJni {

    private static final int BYTES_PER_MS = 16;
    private static long pushed;
    private static boolean last;
    private static boolean speech;

    private DecoderJni() {
    }

    public static synchronized void pushData(byte[] data, int length, boolean last) {
        pushed += length;
        DecoderJni.last = last;
        speech |= !last;
    }

    /** The decoded segment as JSON text, or null while no segment with speech has ended. */
    public static synchronized String getDetectResult() {
        if (!last || !speech) {
            return null;
        }
        try {
            return new JSONObject().put("off_asr", "[speech]").put("duration", pushed / BYTES_PER_MS).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void reset() {
        pushed = 0;
        last = false;
        speech = false;
    }

    public static void stop() {
        reset();
    }

    public static void release() {
        reset();
    }
}

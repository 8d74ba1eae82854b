/*
 * Plain stand-in for the native offline speech decoder: no acoustic model is loaded, so a finished
 * segment decodes to no text and no result is reported.
 */
package com.weltetor.speechdetect.decoder;

public final class DecoderJni {

    private DecoderJni() {
    }

    public static void pushData(byte[] data, int length, boolean last) {
    }

    /** The decoded segment as JSON text, or null when nothing was decoded. */
    public static String getDetectResult() {
        return null;
    }

    public static void reset() {
    }

    public static void stop() {
    }

    public static void release() {
    }
}

/*
 * Plain stand-in for the native wake-word engine: no word model is loaded, so no word is ever
 * recognized.
 */
package com.weltetor.didispeech.jni;

public final class WordJni {

    private WordJni() {
    }

    public static void reset() {
    }

    public static void release() {
    }

    /** The recognized word as JSON text, or null when none. */
    public static String recognize(byte[] data, int length, boolean last) {
        return null;
    }
}

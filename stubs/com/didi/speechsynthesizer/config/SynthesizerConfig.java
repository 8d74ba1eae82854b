/*
 * Small working replacement for the speech synthesizer kit's synthesis settings (outside code that
 * no registry serves).
 */
package com.didi.speechsynthesizer.config;

public class SynthesizerConfig extends ConfigManager {

    /** How long the engine speaks each character, from param "char_ms" (default 100). */
    public int getCharDurationMs() {
        Object value = getParams().get("char_ms");
        return value == null ? 100 : Integer.parseInt(value.toString());
    }
}

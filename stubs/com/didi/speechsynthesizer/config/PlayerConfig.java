/*
 * Small working replacement for the speech synthesizer kit's player settings (outside code that no
 * registry serves); "aue" names the audio encoding ("3" mp3, else PCM).
 */
package com.didi.speechsynthesizer.config;

public class PlayerConfig extends ConfigManager {
}

package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.tts.TtsPlayer;

/** The assistant's player under the name the manager uses. */
public final class VoicePlayer {
    private VoicePlayer() {
    }

    /** The player itself: the assistant's TTS player. */
    public static final class Player {
        private Player() {
        }

        public static TtsPlayer getInstance() {
            return TtsPlayer.getInstance();
        }
    }
}

package com.didi.navi.outer.navigation;

/** Hears the navigation engine's voice: its start, each text to speak and the short hints. */
public interface NaviTtsCallback {
    void initTts();

    void textToSpeech(TtsTextInfo ttsTextInfo);

    void onTtsHint(String hint);
}

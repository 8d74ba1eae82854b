package com.didi.map.sdk.assistant.ui;

/** The voice assistant's card as a page shows it: its scene and whether it is up. */
public class VoiceCard {
    private final String scene;
    private boolean shown;

    public VoiceCard(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    @Override
    public String toString() {
        return "VoiceCard{scene=" + scene + ", shown=" + shown + "}";
    }
}

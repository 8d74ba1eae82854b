package com.didi.nav.sdk.driver.data.event;

/** Posted when the host starts or ends playing an order over the map. */
public class PlayOrderEvent {
    private final boolean playing;

    public PlayOrderEvent(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public String toString() {
        return "PlayOrderEvent{playing=" + playing + "}";
    }
}

package com.didi.speechsynthesizer.player;

/**
 * Progress of a player that writes synthesized audio to the track; called from the player thread.
 */
public interface PlayerCallback {

    void onPlayerStarted(BasePlayer player);

    void onPlayerPaused(BasePlayer player);

    void onPlayerResumed(BasePlayer player);

    void onDataWritten(BasePlayer player, byte[] data, int written);

    void onPlayerFinished(BasePlayer player);
}

package com.didi.speechsynthesizer.hundredthirtysixkfhbxuvo;

/**
 * Progress of a queue or file player; called from the player's own thread.
 */
public interface PlayerListener {

    void onPlayerStart(BasePlayer player);

    void onPlayerPlaying(BasePlayer player);

    void onPlayerPause(BasePlayer player);

    void onPlayerWrite(BasePlayer player, byte[] data, int written);

    void onPlayerFinished(BasePlayer player);
}

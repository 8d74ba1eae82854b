/*
 * Start, stop and release operations a player offers to callers.
 */
package com.didi.speechsynthesizer.player;

public interface PlayerControl {

    void start();

    void onStop();

    void release();

}

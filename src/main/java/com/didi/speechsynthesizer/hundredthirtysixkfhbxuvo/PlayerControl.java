package com.didi.speechsynthesizer.hundredthirtysixkfhbxuvo;

/**
 * Controls of an audio output: start plays, stop pauses, halt stops; play and stop are the same
 * controls under the names the queue players use.
 */
public interface PlayerControl {

    default void onStart() {
    }

    void onStop();

    void onHalt();

    default void play() {
        onStart();
    }

    default void stop() {
        onHalt();
    }
}

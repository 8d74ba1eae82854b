/*
 * Cannot be created, since its constructor is private and it has no other members.
 */
package com.didi.sdk.foundation.msg_audio_player.api;

public final class AudioKeyUtils {

    private AudioKeyUtils() {}
}

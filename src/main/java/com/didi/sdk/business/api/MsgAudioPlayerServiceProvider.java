// The business kit's MsgAudioPlayerServiceProvider: the message audio player as the app registers
// it.
package com.didi.sdk.business.api;

public interface MsgAudioPlayerServiceProvider {

    /** Downloads a message's audio and plays it at the priority. */
    void play(String msgId, String url, int priority, String extInfo);
}

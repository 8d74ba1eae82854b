package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.MsgAudioPlayerServiceProvider;

/**
 * The message audio player as the provider registry names it.
 */
public class MsgAudioPlayerServiceProviderImpl implements MsgAudioPlayerServiceProvider {

    @Override
    public void play(String msgId, String url, int priority, String extInfo) {
        MsgAudioPlayer.getInstance().play(msgId, url, priority, extInfo);
    }
}

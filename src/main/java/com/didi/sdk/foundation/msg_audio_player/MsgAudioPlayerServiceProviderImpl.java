package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.MsgAudioPlayerServiceProvider;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * The message audio player as the provider registry names it.
 */
@ServiceProvider(MsgAudioPlayerServiceProvider.class)
public class MsgAudioPlayerServiceProviderImpl implements MsgAudioPlayerServiceProvider {

    @Override
    public void play(String msgId, String url, int priority, String extInfo) {
        MsgAudioPlayer.getInstance().play(msgId, url, priority, extInfo);
    }
}

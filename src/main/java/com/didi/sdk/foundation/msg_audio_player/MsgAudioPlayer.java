package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.TTServiceProvider;

/**
 * Plays a message's audio: downloads it (or takes it from the cache) and hands it to the voice-prompt
 * service at the message's priority, telling the listener set last.
 */
public final class MsgAudioPlayer implements PlayVoiceListener {

    private static final MsgAudioPlayer INSTANCE = new MsgAudioPlayer();

    private final Download download = new Download();
    private volatile MsgAudioPlayListener listener;

    private MsgAudioPlayer() {
        download.setPlayVoiceListener(this);
    }

    public static MsgAudioPlayer getInstance() {
        return INSTANCE;
    }

    public MsgAudioPlayer setListener(MsgAudioPlayListener l) {
        listener = l;
        return this;
    }

    public void play(String msgId, String url, int priority, String extInfo) {
        download.startDownLoad(msgId, url, priority, extInfo);
    }

    @Override
    public boolean onVoiceReady(String url, String msgId, byte[] data, int priority, String extInfo) {
        final MsgAudioPlayListener l = listener;
        SpiDepsApi.playTtsFromDmc(data, priority, new TTServiceProvider.Listener() {
            @Override
            public void onTtsPlayStart(int taskId) {
                if (l != null) {
                    l.onPlayStart(taskId);
                }
            }

            @Override
            public void onTtsPlayComplete(int taskId) {
                if (l != null) {
                    l.onPlayComplete(taskId);
                }
            }

            @Override
            public void onTtsPlayInterrupt(int taskId) {
                if (l != null) {
                    l.onPlayInterrupt(taskId);
                }
            }

            @Override
            public void onTtsPlayError(int taskId) {
                if (l != null) {
                    l.onPlayError(taskId);
                }
            }
        }, msgId == null ? "" : msgId, extInfo);
        return true;
    }

    @Override
    public void onError() {
        final MsgAudioPlayListener l = listener;
        if (l != null) {
            l.onDownloadFail();
        }
    }
}

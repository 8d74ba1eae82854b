/*
 * Shows an audio message in a list row: a title with an unread dot, the push time, and a speaker
 * widget that starts or cancels the voice download. Each holder owns one Download, which sends
 * both success and failure through AudioCallback to its AudioFileManager. That manager's state
 * listener refreshes the whole bound adapter. On every bind, the speaker's playing state is set
 * again from AudioKeyRegistry, so an adapter refresh brings each row's speaker in line with the
 * registry.
 */
package com.peltelin.driver.message.holder;

import android.view.View;

import com.didi.sdk.business.core.msg.api.config.ICardFactory.ViewHolderCallBack;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.helper.MsgHelper;
import com.didi.sdk.foundation.msg_audio_player.AudioCache;
import com.didi.sdk.foundation.msg_audio_player.AudioFileManager;
import com.didi.sdk.foundation.msg_audio_player.AudioKeyRegistry;
import com.didi.sdk.foundation.msg_audio_player.Download;
import com.didi.sdk.foundation.msg_audio_player.StateListener;
import com.didi.sdk.tools.utils.StringUtil;
import com.didi.sdk.tools.utils.TimeUtil;
import com.didi.sdk.tools.widgets.KfTextView;
import com.peltelin.driver.R;
import com.peltelin.driver.message.widgets.Speaker;

public class AudioMsgHolder extends BaseMsgHolder {

    protected KfTextView titleView;

    protected KfTextView pushTimeView;

    private AudioFileManager audioManager;
    private Speaker speaker;

    private AdapterStateListener stateListener;

    private Download audioPlayer;
    private AudioCallback audioCallback;

    public AudioMsgHolder(View itemView, ViewHolderCallBack messageCountFetcher) {
        super(itemView, messageCountFetcher);
    }

    /**
     * Runs from the BaseMsgHolder constructor, before this class's field initializers would run.
     * These fields must stay without initializers, or the values set here would be overwritten
     * afterwards. The null checks create the player and the file manager only when they are not
     * already set.
     */
    @Override
    public void initViews() {
        titleView = itemLayout.findViewById(R.id.tv_titlebar_title);
        pushTimeView = itemLayout.findViewById(R.id.push_time);
        readStatusView = itemLayout.findViewById(R.id.readStatusIv);
        if (audioPlayer == null) {
            audioCallback = new AudioCallback();
            audioPlayer = new Download(audioCallback);
        }
        if (audioManager == null) {
            audioManager = new AudioFileManager();
            stateListener = new AdapterStateListener();
            audioManager.setStateListener(stateListener);
        }
        speaker = itemLayout.findViewById(R.id.speaker);
        super.initViews();
    }

    @Override
    public void bind(final HomeMsg msg, int position) {
        super.bind(msg, position);
        // The unread dot is shown only for a titled message that is not yet read; with no title,
        // both the title and the dot are hidden.
        if (!StringUtil.isEmpty((CharSequence) msg.mTitle)) {
            titleView.setText(msg.mTitle);
            titleView.setVisibility(View.VISIBLE);
            readStatusView.setVisibility(msg.isRead() ? View.GONE : View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
            readStatusView.setVisibility(View.GONE);
        }
        bindPushTime(msg.mPushTimeInSeconds);
        // A new listener is set on each bind so that it captures the current msg; otherwise a
        // recycled row would start or cancel audio for the message it showed before.
        speaker.setSpeaker(new Speaker.Listener() {
            @Override
            public void onStart() {
                audioPlayer.start(msg.mMsgId, msg.mVoiceUrl,
                        MsgHelper.getMsgLevel(msg), msg.mStatisticsContent);
            }

            @Override
            public void onStop() {
                // Stopping clears the cached state for this URL and cancels any pending download
                // for this id and URL pair.
                AudioCache.getInstance().removeState(msg.mVoiceUrl);
                audioManager.cancelDownload(msg.mMsgId, msg.mVoiceUrl);
            }
        });

        // The registry key joins id and URL. If the registry holds the key, the speaker is
        // started; otherwise a speaker still playing from an earlier bind of this row is stopped.
        final String audioKey = AudioKeyRegistry.getInstance().concat(msg.mMsgId, msg.mVoiceUrl);
        if (AudioKeyRegistry.getInstance().hasPrimaryId(audioKey)) {
            if (!speaker.isPlaying()) {
                speaker.play();
            }
        } else {
            if (speaker.isPlaying()) {
                speaker.stop();
            }
        }
    }

    private void bindPushTime(long timeInSeconds) {
        // Zero or negative times hide the view. Seconds become milliseconds, so 90 gives 90000,
        // which is formatted as month, day, hours and minutes.
        if (timeInSeconds > 0) {
            pushTimeView.setVisibility(View.VISIBLE);
            pushTimeView.setText(TimeUtil.formatTime(timeInSeconds * 1000L, "MM\u6708dd\u65e5 HH:mm"));
        } else {
            pushTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes every row of the adapter this holder is bound to when the file manager reports a
     * change; it does nothing while the holder is unbound.
     */
    private class AdapterStateListener implements StateListener {
        @Override
        public void onStateChanged() {
            if (getBindingAdapter() != null) {
                getBindingAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Both outcomes call saveDownloaded with the same arguments, so any difference between them is
     * left to how the file manager treats data and errno.
     */
    private class AudioCallback implements com.didi.sdk.foundation.msg_audio_player.AudioCallback {

        @Override
        public void onSuccess(String audioKey, String url, byte[] data,
                              int errno, String statisticsContent) {
            audioManager.saveDownloaded(audioKey, data, url, errno, statisticsContent);
        }

        @Override
        public void onFailure(String audioKey, String url, byte[] data,
                              int errno, String statisticsContent) {
            audioManager.saveDownloaded(audioKey, data, url, errno, statisticsContent);
        }
    }
}

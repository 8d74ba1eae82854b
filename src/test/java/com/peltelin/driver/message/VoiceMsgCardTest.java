package com.peltelin.driver.message;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.msg.api.common.MsgViewHolder;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.foundation.msg_audio_player.AudioCache;
import com.didi.sdk.foundation.msg_audio_player.AudioKeyRegistry;
import com.peltelin.driver.R;
import com.peltelin.driver.message.widgets.Speaker;
import com.peltelin.driver.testing.FileServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message box's voice card, as the app's card factory makes it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMsgCardTest {

    private FileServer server;

    @Before
    public void setUp() throws Exception {
        ApplicationHolder.getInstance().setApplication((Application) ApplicationProvider.getApplicationContext());
        AudioKeyRegistry.getInstance().clear();
        AudioCache.getInstance().clearStates();
        server = new FileServer("/voice/", "m1.mp3", new byte[] {1, 2, 3});
    }

    @After
    public void tearDown() {
        server.stop();
        AudioKeyRegistry.getInstance().clear();
        AudioCache.getInstance().clearStates();
    }

    /**
     * The memory cache holds the audio only until a collection (its keys are weak), so the test waits for the fetch
     * to end, not for the cached copy, and does not count the fetches of a later play.
     */
    @Test
    public void theSpeakerFetchesTheMessageAudioAndStopsIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        MsgViewHolder card = new HHCardFactory().createCard(new FrameLayout(app), 1, count -> { });
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = "m1";
        msg.mTitle = "Road closed";
        msg.mVoiceUrl = server.url("m1.mp3");
        card.bind(msg, 0);
        Speaker speaker = card.itemView.findViewById(R.id.speaker);

        speaker.performClick();
        await(() -> server.requests.get() == 1 && !AudioCache.getInstance().hasState(msg.mVoiceUrl));
        speaker.performClick();
        assertFalse(speaker.isPlaying());
        assertFalse(AudioKeyRegistry.getInstance().hasPrimaryId("m1" + msg.mVoiceUrl));
    }
}

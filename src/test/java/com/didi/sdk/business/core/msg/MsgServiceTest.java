package com.didi.sdk.business.core.msg;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Looper;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.OrderManager;
import com.didi.sdk.business.api.TtsApi;
import com.didi.sdk.business.api.msg.model.ReceivedMsg;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.business.core.msg.handler.HomeMsgHandler;
import com.didi.sdk.business.core.msg.receiver.ForceOfflineReceiver;
import com.didi.sdk.foundation.msg_audio_player.AudioCache;
import com.didi.sdk.foundation.msg_audio_player.AudioKeyRegistry;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.foundation.service.ServiceLoader;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.other.privacy.PrivacyManager;
import com.peltelin.driver.testing.FileServer;
import com.peltelin.driver.testing.SignedInStart;
import com.peltelin.driver.testing.SpokenPrompts;

import java.util.List;

import okio.ByteString;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home messages played and applied by the message service, after the signed-in driver's start. */
@RunWith(RobolectricTestRunner.class)
public class MsgServiceTest {

    /** The stream type (the message's play level) of each prompt the speech service starts. */
    private final SpokenPrompts listener = new SpokenPrompts();
    private final List<Integer> spoken = listener.started;

    @Before
    @After
    public void forgetTheStart() throws Exception {
        ApplicationHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
        SignedInStart.forget();
        NetManager.getInstance().init(null);
        OnlineStateManager.getInstance().setOnlineState(
                OnlineStateBusinessServiceProvider.fromValue(OnlineStateBusinessServiceProvider.State.OFFLINE));
        // A current order left by another test would keep the TTS interceptor quiet (serving).
        OrderManager.getInstance().setCurrentOrder(null);
        TtsApi tts = ServiceLoader.load(TtsApi.class).get();
        tts.removeListener(listener);
        tts.stopAll();
        TtsPlayer.INSTANCE.cancel(-1);
        AudioKeyRegistry.getInstance().clear();
        AudioCache.getInstance().clearStates();
    }

    private void startSignedIn() throws Exception {
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        LoginStore.getInstance().setToken("ticket");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Schedulers.submitSequencely(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        ServiceLoader.load(TtsApi.class).get().addListener(listener);
    }

    private static void lockScreen() {
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setKeyguardLocked(true);
    }

    private static HomeMsg msg(String id, int type, String text) {
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = id;
        msg.mMsgType = type;
        msg.mText = text;
        return msg;
    }

    @Test
    public void aPushedMessageIsKeptAndAnnounced() throws Exception {
        startSignedIn();
        lockScreen();

        String json = "{\"msg_id\":\"svc-push\",\"msg_type\":2,\"title\":\"Bonus week\",\"tts_text\":\"Bonus week starts\"}";
        PushMsg push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeMarketingMsgReq.getValue())
                .payload(ByteString.encodeUtf8(json)).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, push.toByteArray());

        // Spoken at the level of its type (2: level 3).
        await(() -> !spoken.isEmpty());
        assertEquals(List.of(3), spoken);
        assertNotNull(HomeMsgDb.queryByMsgId("svc-push"));
    }

    @Test
    public void aVoiceMessageIsFetchedAndPlayed() throws Exception {
        FileServer server = new FileServer("/voice/", "v1.mp3", new byte[] {1, 2, 3});
        try {
            startSignedIn();
            lockScreen();
            HomeMsg voice = msg("svc-voice", 2, "Listen");
            voice.mVoiceUrl = server.url("v1.mp3");
            HomeMsgHandler.handle(voice);

            await(() -> !spoken.isEmpty());
            assertEquals(List.of(3), spoken);
            assertEquals(1, server.requests.get());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anOfflineDriverWhoseScreenIsOnHearsNoMessage() throws Exception {
        startSignedIn();
        HomeMsgHandler.handle(msg("svc-quiet", 2, "Heavy traffic downtown"));
        shadowOf(Looper.getMainLooper()).idle();

        lockScreen();
        HomeMsgHandler.handle(msg("svc-heard", 0, "Weekly report ready"));
        await(() -> !spoken.isEmpty());

        // Only the second (level 1) was spoken; both are kept.
        assertEquals(List.of(1), spoken);
        assertNotNull(HomeMsgDb.queryByMsgId("svc-quiet"));
    }

    @Test
    public void aBlockMessageIsAnnouncedAndTakesTheDriverOffline() throws Exception {
        startSignedIn();
        OnlineStateManager.getInstance().setOnlineState(
                OnlineStateBusinessServiceProvider.fromValue(OnlineStateBusinessServiceProvider.State.ONLINE));
        HomeMsg block = msg("svc-block", 1, "Your account is paused");
        block.mBlock = 1;
        block.mExtendValue = "{\"driver_force_offline\":1,\"event_type\":2}";
        ReceivedMsg<HomeMsg> received = new ReceivedMsg<>();
        received.data = block;

        new ForceOfflineReceiver().onReceived(received);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(OnlineStateManager.getInstance().isOnline());
        await(() -> !spoken.isEmpty());
        assertEquals(List.of(4), spoken);
    }
}

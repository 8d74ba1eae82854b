package com.peltelin.driver.order_serving.voiceassistant;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.google.gson.Gson;
import com.peltelin.driver.R;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.ServingCardEndpoints;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.voiceassistant.presenter.VoiceAssistantPresenter;
import com.peltelin.driver.order_serving.voiceassistant.view.AssistantVerticalScrollingTextView;
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantView;
import com.peltelin.driver.testing.SignedInStart;

import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The voice assistant's card on the passenger card, after the signed-in start: a pushed intention shows the server's answer; no answer hides the card. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantTest {

    private VoiceAssistantPresenter presenter;

    @After
    public void tearDown() throws Exception {
        if (presenter != null) {
            presenter.onDestroyPage();
        }
        ServingCardEndpoints.reset();
        OrderCache.getInstance().setCurrentOrder(null);
        System.clearProperty("driver.host");
        SignedInStart.forget();
    }

    @Test
    public void aPushedIntentionShowsTheAnswerOnTheCardAndNoAnswerHidesIt() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            System.setProperty("driver.host", server.url());
            SignedInStart.start(server);
            OrderCache.getInstance().setCurrentOrder(new Gson().fromJson("{\"order_id\":\"o-41\",\"order_status\":1}", NOrderInfo.class));
            FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FrameLayout passengerCard = new FrameLayout(page);
            VoiceAssistantView view = new VoiceAssistantView(page);
            view.setVisibility(View.GONE);
            passengerCard.addView(view);
            page.setContentView(passengerCard);
            presenter = new VoiceAssistantPresenter(page);
            presenter.setView(view);
            presenter.onCreatePage();

            ServingCardEndpoints.setVoiceAssistant("o-41", "The passenger is {2 minutes} away");
            pushIntention();
            await(() -> view.getVisibility() == View.VISIBLE);
            AssistantVerticalScrollingTextView title = view.findViewById(R.id.voice_assistant_title_view);
            assertEquals("The passenger is {2 minutes} away", title.getCurrentText().toString());

            ServingCardEndpoints.reset();
            pushIntention();
            await(() -> view.getVisibility() == View.GONE);
        } finally {
            server.stop();
        }
    }

    @Test
    public void anUnreachableServerHidesTheCard() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        OrderCache.getInstance().setCurrentOrder(new Gson().fromJson("{\"order_id\":\"o-42\",\"order_status\":1}", NOrderInfo.class));
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout passengerCard = new FrameLayout(page);
        VoiceAssistantView view = new VoiceAssistantView(page);
        view.setVisibility(View.GONE);
        passengerCard.addView(view);
        page.setContentView(passengerCard);
        presenter = new VoiceAssistantPresenter(page);
        presenter.setView(view);
        presenter.onCreatePage();

        ServingCardEndpoints.setVoiceAssistant("o-42", "The passenger is waiting");
        pushIntention();
        await(() -> view.getVisibility() == View.VISIBLE);

        server.stop();
        pushIntention();
        await(() -> view.getVisibility() == View.GONE);
    }

    private static void pushIntention() throws Exception {
        String body = "{\"intention\":\"PSG_LATE\",\"intention_scene\":1,\"scene_id\":2,\"process_id\":\"p-1\"}";
        UnifyReq dmc = new UnifyReq.Builder().id(991001).msg_body(body).build();
        PushMsg push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeUnifyReq.getValue())
                .payload(ByteString.of(dmc.toByteArray())).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, push.toByteArray());
    }
}

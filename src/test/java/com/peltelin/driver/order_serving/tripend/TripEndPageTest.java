package com.peltelin.driver.order_serving.tripend;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.view.BaseRawActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.google.gson.Gson;
import com.peltelin.driver.R;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.ServingEndpoints;
import com.peltelin.driver.backend.TripEndEndpoints;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.order_serving.IOrderServingCallbacks;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.model.NOrderEndChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateDialogFragment;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.testing.FastClicks;
import com.peltelin.driver.testing.SignedInStart;

import java.util.Map;

import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The trip's closing page after the signed-in start: the slide on the bill of a carpool trip's last
 * order finishes it and opens its page (scene 2), which shows the fee of its bill (the order's price) and takes the driver's satisfaction with a tag and a comment to the server; the
 * passenger's cancel push (common type 13) for the served order opens the cancelled trip's page.
 */
@RunWith(RobolectricTestRunner.class)
public class TripEndPageTest {
    private ActivityController<TripEndActivity> page;
    private ActivityController<BaseRawActivity> serving;

    @After
    public void tearDown() throws Exception {
        if (page != null) {
            page.pause().stop().destroy();
        }
        if (serving != null) {
            serving.pause().stop().destroy();
        }
        FastClicks.forget();
        TripEndEndpoints.reset();
        ServingEndpoints.reset();
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        System.clearProperty("driver.host");
        SignedInStart.forget();
    }

    @Test
    public void aFinishedTripsBillOpensItsPageWhichShowsTheFeeAndTakesTheDriversEvaluation() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            System.setProperty("driver.host", server.url());
            SignedInStart.start(server);
            // The last order left on a carpool trip.
            NOrderInfo order = new Gson().fromJson("{\"order_id\":\"o-51\",\"order_status\":4,\"travel_detail\":{\"travel_id\":\"t-5\"}}", NOrderInfo.class);
            OrderCache.getInstance().putOrder(order);
            OrderCache.getInstance().setCurrentOrder(order);
            ServingEndpoints.take("o-51", "Riverside", "Old Town", "Chen", "48.2");
            ServingEndpoints.setOrderState("o-51", 1, 4);
            Application app = RuntimeEnvironment.getApplication();
            // The serving page ends the charge and shows the bill with the answer.
            serving = Robolectric.buildActivity(BaseRawActivity.class).setup();
            Bundle[] bill = new Bundle[1];
            OrderServingManager.startServing(serving.get(), order, new IOrderServingCallbacks.ServingCallback() {
                @Override
                public void onBundle(Bundle args) {
                    bill[0] = args;
                }

                @Override
                public void onError(BaseNetResponse response) {
                }
            });
            await(() -> bill[0] != null);
            assertEquals("48.20", ((NOrderEndChargeResponse) bill[0].getSerializable("params_end_charge_response")).mData.total_fee);
            OrderBillFragment billPage = OrderBillFragment.newInstance();
            billPage.setArguments(bill[0]);
            serving.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, billPage).commitNow();

            // The driver slides the bill's finish button.
            View area = billPage.getView().findViewById(R.id.sl_layout);
            billPage.getView().findViewById(R.id.sl_button).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
            area.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
            area.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 600));

            Intent[] opened = new Intent[1];
            await(() -> opened[0] != null || (opened[0] = nextTripEndPage(app)) != null);
            assertEquals(2, opened[0].getIntExtra("params_scene", 0));
            page = Robolectric.buildActivity(TripEndActivity.class, opened[0]).setup();
            TripEndActivity activity = page.get();

            await(() -> activity.findViewById(R.id.txt_cost_value) != null
                    && "48.20".equals(((TextView) activity.findViewById(R.id.txt_cost_value)).getText().toString()));
            LinearLayout options = activity.findViewById(R.id.component_container_evaluate_content);
            assertEquals(2, options.getChildCount());

            FastClicks.forget();
            options.getChildAt(0).performClick();
            await(() -> dialog(activity) != null);
            View sheet = dialog(activity).getView();
            RecyclerView tags = sheet.findViewById(R.id.view_recycler);
            tags.measure(0, 0);
            tags.layout(0, 0, 1000, 1000);
            tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tag_item).performClick();
            ((EditText) sheet.findViewById(R.id.dialog_evaluate_edittext)).setText("Came late");
            sheet.findViewById(R.id.tv_submit).performClick();

            await(() -> TripEndEndpoints.feedbackOf("o-51") != null);
            Map<String, String> given = TripEndEndpoints.feedbackOf("o-51");
            assertEquals("1", given.get("option_state"));
            assertEquals("late", given.get("option_tag_id_list"));
            assertEquals("Came late", given.get("content"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theSatisfiedOptionWithoutTagsIsSubmitted() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            System.setProperty("driver.host", server.url());
            SignedInStart.start(server);
            ServingEndpoints.take("o-53", "Riverside", "Old Town", "Chen", "30.0");
            page = Robolectric.buildActivity(TripEndActivity.class,
                    TripEndActivity.createIntent(RuntimeEnvironment.getApplication(), 2, "o-53", null)).setup();
            TripEndActivity activity = page.get();
            await(() -> activity.findViewById(R.id.component_container_evaluate_content) != null
                    && ((LinearLayout) activity.findViewById(R.id.component_container_evaluate_content)).getChildCount() == 2);

            // "Satisfied" (state 3) has no tags; its sheet submits without a choice or a comment.
            FastClicks.forget();
            ((LinearLayout) activity.findViewById(R.id.component_container_evaluate_content)).getChildAt(1).performClick();
            await(() -> dialog(activity) != null);
            dialog(activity).getView().findViewById(R.id.tv_submit).performClick();

            await(() -> TripEndEndpoints.feedbackOf("o-53") != null);
            assertEquals("3", TripEndEndpoints.feedbackOf("o-53").get("option_state"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aNewIntentsOrderIsThePagesOrderAfterItResumes() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            System.setProperty("driver.host", server.url());
            SignedInStart.start(server);
            ServingEndpoints.take("o-54", "Riverside", "Old Town", "Chen", "30.0");
            ServingEndpoints.take("o-55", "Harbour", "Old Town", "Lin", "12.0");
            page = Robolectric.buildActivity(TripEndActivity.class,
                    TripEndActivity.createIntent(RuntimeEnvironment.getApplication(), 2, "o-54", null)).setup();
            assertFalse(page.get().isPayable());

            // The open page gets the next order, unpaid (scene 1): the system pauses it, hands it the intent and resumes it.
            page.pause().newIntent(TripEndActivity.createIntent(page.get(), 1, "o-55", null)).resume();
            assertTrue(page.get().isPayable());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCancelledTripWithoutDetailClosesThePage() {
        ApplicationHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
        ActivityController<TripEndActivity> cancelled = Robolectric.buildActivity(TripEndActivity.class,
                TripEndActivity.createIntent(RuntimeEnvironment.getApplication(), 3, "o-56", null)).create();
        try {
            cancelled.get().setBodyView(3, new TripEndInfo());
            assertTrue(cancelled.get().isFinishing());
        } finally {
            cancelled.destroy();
        }
    }

    @Test
    public void aPassengersCancelPushOpensTheCancelledTripsPage() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            System.setProperty("driver.host", server.url());
            SignedInStart.start(server);
            NOrderInfo order = new NOrderInfo();
            order.mOrderId = "o-52";
            order.mStatus = 4;
            OrderCache.getInstance().putOrder(order);
            OrderCache.getInstance().setCurrentOrder(order);
            Application app = RuntimeEnvironment.getApplication();
            // The serving page stands in front (on the main page a cancel waits in the queue).
            serving = Robolectric.buildActivity(BaseRawActivity.class).setup();

            CommonMsgReq common = new CommonMsgReq.Builder().recommond_type(13)
                    .recommond_msg("{\"oid\":\"o-52\",\"text\":\"The passenger cancelled\"}").build();
            PushMsg push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeCommonMsgReq.getValue())
                    .payload(ByteString.of(common.toByteArray())).build();
            PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, push.toByteArray());

            Intent[] opened = new Intent[1];
            await(() -> opened[0] != null || (opened[0] = nextTripEndPage(app)) != null);
            assertEquals(3, opened[0].getIntExtra("params_scene", 0));
            assertEquals(7, order.mStatus);
            page = Robolectric.buildActivity(TripEndActivity.class, opened[0]).setup();
            await(() -> page.get().findViewById(R.id.txt_title) != null && "The passenger cancelled the trip"
                    .equals(((TextView) page.get().findViewById(R.id.txt_title)).getText().toString()));
        } finally {
            server.stop();
        }
    }

    private static MotionEvent touch(int action, float x) {
        return MotionEvent.obtain(0, 0, action, x, 10, 0);
    }

    private static Intent nextTripEndPage(Application app) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && TripEndActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static EvaluateDialogFragment dialog(TripEndActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EvaluateDialogFragment && fragment.getView() != null) {
                return (EvaluateDialogFragment) fragment;
            }
        }
        return null;
    }
}

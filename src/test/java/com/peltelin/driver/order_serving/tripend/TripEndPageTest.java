package com.peltelin.driver.order_serving.tripend;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.didi.sdk.business.view.BaseRawActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.peltelin.driver.R;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.TripEndEndpoints;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateDialogFragment;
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
 * The trip's closing page after the signed-in start: a finished order (as the bill opens it, scene 2)
 * shows its fee and takes the driver's satisfaction with a tag and a comment to the server; the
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
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        System.clearProperty("driver.host");
        SignedInStart.forget();
    }

    @Test
    public void aFinishedTripShowsItsFeeAndTakesTheDriversEvaluation() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            System.setProperty("driver.host", server.url());
            SignedInStart.start(server);
            Application app = RuntimeEnvironment.getApplication();
            TripEndActivity.start(app, 2, "o-51", null);
            Intent intent = shadowOf(app).getNextStartedActivity();
            page = Robolectric.buildActivity(TripEndActivity.class, intent).setup();
            TripEndActivity activity = page.get();

            await(() -> {
                TextView fee = activity.findViewById(R.id.txt_cost_value);
                return fee != null && "32.50".equals(fee.getText().toString());
            });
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
            TextView title = page.get().findViewById(R.id.txt_title);
            await(() -> title != null && "The passenger cancelled the trip".equals(title.getText().toString()));
        } finally {
            server.stop();
        }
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

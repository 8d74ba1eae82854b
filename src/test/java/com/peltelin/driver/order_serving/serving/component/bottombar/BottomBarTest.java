package com.peltelin.driver.order_serving.serving.component.bottombar;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.base.PresenterFragment;
import com.didi.sdk.business.view.base.PresenterGroup;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.BottomBarView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.testing.SignedInStart;

import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The serving page's bottom bar as its page makes it: the order's step on the slider; the meter's fee push is kept on the order and shown on the bar. */
@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {

    /** The page part that holds the bar: makes the component and adds its presenter to the page's group. */
    public static class BarPage extends PresenterFragment {
        BottomBarComponent component;

        @Override
        protected PresenterGroup createPresenterGroup() {
            component = new BottomBarComponent();
            component.init(requireContext(), null, null);
            PresenterGroup group = new PresenterGroup(requireContext(), null);
            group.addPresenter(component.getPresenter());
            return group;
        }

        @Override
        protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return ((BottomBarView) component.getComponent()).getView();
        }
    }

    @After
    public void tearDown() throws Exception {
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        SignedInStart.forget();
    }

    @Test
    public void theBarShowsTheOrdersStepAndTheMetersFee() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SignedInStart.start(server);
            NOrderInfo order = new NOrderInfo();
            order.mOrderId = "o-11";
            order.mStatus = 1;
            OrderCache.getInstance().putOrder(order);
            OrderCache.getInstance().setCurrentOrder(order);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            BarPage page = new BarPage();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            BottomBarView bar = (BottomBarView) page.component.getComponent();
            assertEquals("Arrived at the pick-up point", bar.getSlideText());

            OrderRealtimeFeeReqV2 fee = new OrderRealtimeFeeReqV2.Builder().oid("o-11").timestamp(5)
                    .plutus_data("meter-7").total_fee("12.5").build();
            PushMsg push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2.getValue())
                    .payload(ByteString.of(fee.toByteArray())).build();
            PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, push.toByteArray());

            await(() -> hasText(bar, "Fare 12.50"));
            assertEquals("meter-7", OrderCache.getInstance().getPlusData("o-11"));
        } finally {
            server.stop();
        }
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

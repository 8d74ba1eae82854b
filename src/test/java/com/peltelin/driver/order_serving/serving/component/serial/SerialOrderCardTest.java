package com.peltelin.driver.order_serving.serving.component.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.view.base.PresenterFragment;
import com.didi.sdk.business.view.base.PresenterGroup;
import com.didi.sdk.tools.utils.FastClickUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.order_serving.serving.component.serial.view.SerialOrderView;
import com.peltelin.driver.testing.SignedInStart;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The serving page's serial order card, hosted the way the page's view controller hosts it: an
 * assigned next order announced while serving shows on the card with its answer countdown, and the
 * driver's confirm takes the card down and tells the page which order was taken.
 */
@RunWith(RobolectricTestRunner.class)
public class SerialOrderCardTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", 0L);
    }

    @After
    public void tearDown() throws Exception {
        SignedInStart.forget();
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void anAnnouncedNextOrderShowsOnTheCardAndItsConfirmHandsTheOrderToThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CardPage page = new CardPage();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        String[] received = new String[1];
        Context app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent.getStringExtra("param_serial_strive_oid");
            }
        }, new IntentFilter("action_serial_received_view_show"));

        BroadOrder order = new BroadOrder();
        order.mOid = "serial-1";
        order.mFromName = "Airport T2";
        order.mToName = "Central Station";
        order.mTWait = 75;
        app.sendBroadcast(new Intent("action_serial_view_show").putExtra("param_serial_broad_order", order));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.shown);
        View card = page.cardView;
        assertEquals("Central Station", ((TextView) card.findViewById(R.id.card_view_end_view)
                .findViewById(R.id.text_order_card_ordinary_area_address)).getText().toString());
        assertEquals("Take the next order (1min 15s)", buttonText(card, R.id.btn_confirm));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("Take the next order (55s)", buttonText(card, R.id.btn_confirm));

        card.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.shown);
        assertEquals("serial-1", received[0]);
    }

    private static String buttonText(View card, int id) {
        return ((com.didi.sdk.business.core.broadorder.view.view.BroadOrderButton) card.findViewById(id))
                .getText().toString();
    }

    /** A page that holds the serial card as the serving page's view controller does. */
    public static class CardPage extends PresenterFragment {
        boolean shown;
        View cardView;

        @Override
        protected PresenterGroup createPresenterGroup() {
            return new PresenterGroup(requireContext(), new Bundle());
        }

        @Override
        protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            SerialOrderComponent component = new SerialOrderComponent(new SerialOrderComponent.VisibleController() {
                @Override
                public void onShow() {
                    shown = true;
                }

                @Override
                public void onHide() {
                    shown = false;
                }

                @Override
                public boolean isBlocked() {
                    return shown;
                }
            });
            component.init(requireContext(), null, "");
            FrameLayout root = new FrameLayout(requireContext());
            cardView = ((SerialOrderView) component.getComponent()).getView();
            root.addView(cardView);
            presenter.addPresenter(component.getPresenter());
            return root;
        }
    }
}

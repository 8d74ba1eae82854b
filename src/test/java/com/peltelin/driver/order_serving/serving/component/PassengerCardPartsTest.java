package com.peltelin.driver.order_serving.serving.component;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.peltelin.driver.R;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.ServingCardEndpoints;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerInfoView;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView;
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter;
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.testing.SignedInStart;
import com.peltelin.driver.ui.dialog.ServingPopupDialogFragment;
import com.peltelin.driver.ui.dialog.ServingPopupWebViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The passenger card's top parts against the server, from the signed-in start: scene card and recommended passenger: no card hides them. */
@RunWith(RobolectricTestRunner.class)
public class PassengerCardPartsTest {

    private BackendServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        ServingCardEndpoints.reset();
        System.clearProperty("driver.host");
        SignedInStart.forget();
        server.stop();
    }

    @Test
    public void theOrdersRightsCardShowsAndNoCardHidesIt() {
        ServingCardEndpoints.setSceneCard("o-31", "Double points on this trip", "#FF7E33");
        SceneCardView view = new SceneCardView(activity);
        SceneCardPresenter presenter = new SceneCardPresenter(activity);
        presenter.setView(view);
        presenter.onCreatePage();

        presenter.getSceneCardInfo("o-31");
        await(() -> view.getVisibility() == View.VISIBLE);
        assertEquals("Double points on this trip", ((TextView) view.getChildAt(0)).getText().toString());

        presenter.getSceneCardInfo("o-32");
        await(() -> view.getVisibility() == View.GONE);
    }

    @Test
    public void theRecommendedPassengerShowsAndNoneHidesIt() {
        ServingCardEndpoints.setRecommendCard("o-41", "Passenger nearby", "A passenger waits near your destination");
        RecommendPsgView view = new RecommendPsgView(activity);
        RecommendPsgPresenter presenter = new RecommendPsgPresenter(activity);
        presenter.setView(view);
        presenter.onCreatePage();

        presenter.getRecommendPsgInfo("o-42");
        await(() -> view.getVisibility() == View.GONE);

        presenter.getRecommendPsgInfo("o-41");
        await(() -> view.getVisibility() == View.VISIBLE);
    }

    /** The recommended passenger's popup, opened from its card, outlives a rotation: the recreated page shows it again. */
    @Test
    public void theRecommendedPassengersPopupOutlivesARotation() {
        ServingCardEndpoints.setRecommendCard("o-41", "Passenger nearby", "A passenger waits near your destination");
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        RecommendPsgView view = new RecommendPsgView(page.get());
        RecommendPsgPresenter presenter = new RecommendPsgPresenter(page.get());
        presenter.setView(view);
        presenter.onCreatePage();
        view.setVisibility(View.GONE);
        presenter.getRecommendPsgInfo("o-41");
        await(() -> view.getVisibility() == View.VISIBLE);
        presenter.openDialog();
        shadowOf(Looper.getMainLooper()).idle();

        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment popup = page.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ServingPopupDialogFragment).findFirst().get();
        assertTrue(popup.getChildFragmentManager().findFragmentById(R.id.serving_dialog) instanceof ServingPopupWebViewFragment);
    }

    /** The order reaches the pick-up before the driver's late time: the passenger's text stays when that time passes. */
    @Test
    public void thePassengersLateTextStaysWhenTheDriversLateTimePassesAfterArrival() {
        PassengerInfoView card = new PassengerInfoView(activity);
        OrderLateControl late = new Gson().fromJson("{\"current_time\":100,\"d_late_time\":160,\"p_late_time\":400,"
                + "\"d_no_late_text\":{\"message\":\"On time\"},\"d_late_text\":{\"message\":\"You are late\"},"
                + "\"psg_no_late_text\":{\"message\":\"The passenger has 5 minutes\"},"
                + "\"psg_late_text\":{\"message\":\"The passenger is late\"}}", OrderLateControl.class);
        NOrderInfo order = new Gson().fromJson("{\"order_id\":\"o-51\",\"order_status\":1}", NOrderInfo.class);
        OrderCache.getInstance().setCurrentOrder(order);
        card.updateLateText(late);
        order.mStatus = 2;
        card.updateLateText(late);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("The passenger has 5 minutes", ((TextView) card.findViewById(R.id.late_msg)).getText().toString());
    }
}

package com.peltelin.driver.order_serving.serving.component;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.ServingCardEndpoints;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView;
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter;
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView;
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.ArriveStopoverPointPresenter;
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.ArriveStopoverPointView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.StopoverPoint;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.testing.SignedInStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The passenger card's top parts against the server, from the signed-in start: scene card, recommended passenger, stop arrival. */
@RunWith(RobolectricTestRunner.class)
public class PassengerCardPartsTest {

    private BackendServer server;
    private FragmentActivity activity;
    private ArriveStopoverPointPresenter stopoverPresenter;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        if (stopoverPresenter != null) {
            stopoverPresenter.onDestroyPage();
        }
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

    /** The map's pass-point arrival broadcast reaches the stop card, which reports it; the order's stops are the server's answer. */
    @Test
    public void anArrivalAtAStopIsReportedAndTheOrdersStopsFollowTheServer() {
        ServingCardEndpoints.setStopovers("o-51", "Mall", "Park");
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o-51";
        order.mStatus = 4;
        order.stopoverPoints = new ArrayList<>();
        order.stopoverPoints.add(stop(1, "Mall"));
        order.stopoverPoints.add(stop(2, "Park"));
        OrderCache.getInstance().putOrder(order);
        OrderCache.getInstance().setCurrentOrder(order);
        stopoverPresenter = new ArriveStopoverPointPresenter(activity);
        stopoverPresenter.setView(new ArriveStopoverPointView(activity));
        stopoverPresenter.onCreatePage();

        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("action_arrived_pass_point_40").putExtra("order_stopover_point_id", 1));

        await(() -> order.stopoverPoints.get(0).status == 1);
        assertEquals(0, order.stopoverPoints.get(1).status);
        assertEquals("Park", order.stopoverPoints.get(1).name);
    }

    private static StopoverPoint stop(int id, String name) {
        StopoverPoint stop = new StopoverPoint();
        stop.stopId = id;
        stop.name = name;
        return stop;
    }
}

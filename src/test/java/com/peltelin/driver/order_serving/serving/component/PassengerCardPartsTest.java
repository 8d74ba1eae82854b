package com.peltelin.driver.order_serving.serving.component;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.ServingCardEndpoints;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView;
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter;
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.testing.SignedInStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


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
}

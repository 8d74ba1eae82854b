package com.didi.sdk.business.core.statedetection;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.statedetection.api.StateDetectionManager;
import com.didi.sdk.business.core.statedetection.data.StateDetectCommonData;
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse;
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse;
import com.didi.sdk.business.core.statedetection.data.StatusResult;
import com.didi.sdk.business.core.statedetection.viewbinder.commonblock.CommonCyborgOrderViewBinder;
import com.didi.sdk.business.core.statedetection.viewbinder.commonblock.CommonHotMapRecommendViewBinder;
import com.didi.sdk.business.core.statedetection.viewbinder.commonblock.RecordResult2;
import com.didi.sdk.business.core.statedetection.viewbinder.commonblock.SelectorOrderViewBinder;
import com.didi.sdk.business.core.statedetection.viewmodel.StateDetectViewModel;
import com.google.gson.JsonObject;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.BroadOrderEndpoints;
import com.peltelin.driver.backend.StateDetectionEndpoints;
import com.peltelin.driver.testing.SignedInStart;

import java.time.Duration;
import java.util.List;

import kotlin.Unit;
import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The driver state check, through its manager (the registered service) and its view model: the check asked of the
 * server, its pushed result, and the server's quick orders and hot places on the check's cards.
 */
@RunWith(RobolectricTestRunner.class)
public class StateDetectionTest {
    private BackendServer server;
    private ActivityController<FragmentActivity> page;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        StateDetectionEndpoints.clear();
        page = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        BroadOrderEndpoints.cancel("sd-1");
        BroadOrderEndpoints.cancel("sd-2");
        StateDetectionEndpoints.clear();
        page.pause().stop().destroy();
        SignedInStart.forget();
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void theManagerAsksTheServersCheckForTheDriversState() {
        StateDetectionManager.getInstance().update(RuntimeEnvironment.getApplication(), 1);
        await(() -> StateDetectionEndpoints.lastCheck() != null);
        assertEquals("0", StateDetectionEndpoints.lastCheck().param("message_notice_status"));
    }

    @Test
    public void theCheckShowsItsPushedResultAndTheServersOrdersAndHotPlacesOnItsCards() {
        offer("sd-1", "Harbour Gate", 1);
        offer("sd-2", "Museum Square", 2);
        StateDetectViewModel model = new StateDetectViewModel();
        model.startLoading();
        model.startDetect();
        await(() -> StateDetectionEndpoints.lastCheck() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StatusResult.Loading, model.getStateDetectStatus().getValue());

        model.handlePush(StateDetectionEndpoints.resultPush());
        model.requestCyborgOrderAndHotMapRecommend(true);
        await(() -> model.getStateDetectStatus().getValue() == StatusResult.Success);
        assertEquals("Ready to listen for orders", model.getStateDetectData().getValue().getMessage());
        // The result came before the 20 s limit: no timeout follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(StatusResult.Success, model.getStateDetectStatus().getValue());

        StateDetectCommonData common = model.getStateDetectCommonData().getValue();
        RecyclerView cards = show(common.getOrderList(), common.getHotMap());
        RecyclerView orders = ((CommonCyborgOrderViewBinder.ViewHolder) cards.findViewHolderForAdapterPosition(0))
                .getBinding().quickOrderRv;
        assertEquals("Harbour Gate", ((SelectorOrderViewBinder.ViewHolder) orders.findViewHolderForAdapterPosition(0))
                .getBinding().tvAddressFrom.getText().toString());
        assertEquals("Museum Square", ((SelectorOrderViewBinder.ViewHolder) orders.findViewHolderForAdapterPosition(1))
                .getBinding().tvAddressFrom.getText().toString());
        CommonHotMapRecommendViewBinder.ViewHolder hotMap =
                (CommonHotMapRecommendViewBinder.ViewHolder) cards.findViewHolderForAdapterPosition(1);
        assertEquals("Hot places nearby", hotMap.getBinding().headMoreText.getText().toString());
        RecordResult2.ViewHolder station =
                (RecordResult2.ViewHolder) hotMap.getBinding().recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Central Station", station.getBinding().locationTv.getText().toString());
        assertEquals("Reward", station.getBinding().tvRfText.getText().toString());
    }

    @Test
    public void aFailedOrderListLeavesTheHotPlacesToShow() {
        server.route("/dGetCyborgOrderList/index", r -> "{\"errno\":500,\"errmsg\":\"busy\"}");
        StateDetectViewModel model = new StateDetectViewModel();
        model.handlePush(StateDetectionEndpoints.resultPush());
        model.requestCyborgOrderAndHotMapRecommend(true);
        await(() -> model.getStateDetectStatus().getValue() == StatusResult.Success);
        assertNull(model.getStateDetectCommonData().getValue().getOrderList());
        assertEquals("Hot places nearby", model.getStateDetectCommonData().getValue().getHotMap().getHeadText());
    }

    @Test
    public void aCheckTheServerRefusesEndsInError() {
        server.route("/dCheckDriverStatus", r -> "{\"errno\":500,\"errmsg\":\"busy\"}");
        StateDetectViewModel model = new StateDetectViewModel();
        model.startLoading();
        model.startDetect();
        await(() -> model.getStateDetectStatus().getValue() == StatusResult.Error);
    }

    /** The check's cards for these blocks, as a list on the page. */
    private RecyclerView show(Object... blocks) {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(StateDetectSelectorOrderListResponse.Data.class, new CommonCyborgOrderViewBinder(page.get()));
        adapter.register(StateDetectHotMapRecommendResponse.RecommendData.class,
                new CommonHotMapRecommendViewBinder(page.get(), (place, type) -> Unit.INSTANCE));
        adapter.setItems(List.of(blocks));
        RecyclerView cards = new RecyclerView(page.get());
        cards.setLayoutManager(new LinearLayoutManager(page.get()));
        cards.setAdapter(adapter);
        page.get().setContentView(cards);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 10000);
        return cards;
    }

    private static void offer(String oid, String from, int distance) {
        JsonObject order = new JsonObject();
        order.addProperty("oid", oid);
        order.addProperty("from_name", from);
        order.addProperty("to_name", "Airport T2");
        order.addProperty("distance", distance);
        BroadOrderEndpoints.offer(order);
    }
}

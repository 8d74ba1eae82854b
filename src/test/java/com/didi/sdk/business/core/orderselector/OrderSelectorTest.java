package com.didi.sdk.business.core.orderselector;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.broadorder.BroadOrderNoticeLayout;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorApi;
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListFragment;
import com.didi.sdk.business.core.orderselector.view.timefence.TimeFenceInterceptFragment;
import com.didi.sdk.business.core.orderselector.view.widgets.hundredthirtysixqveafzck.OrderSortTypeDialog;
import com.google.gson.JsonObject;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.BroadOrderEndpoints;
import com.peltelin.driver.testing.SignedInStart;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The order selector as the app opens it (the selector API, through its registered service): the open orders on
 * their cards in the server's sort, another sort chosen in the sort dialog, a grab that wins; a grab that loses;
 * and the intercept page while the selector is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSelectorTest {

    private static final String[] OIDS = {"os-1", "os-2", "os-3"};

    private BackendServer server;
    private ActivityController<FragmentActivity> page;
    private ActivityController<OrderSelectorActivity> selector;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        page = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        for (String oid : OIDS) {
            BroadOrderEndpoints.cancel(oid);
        }
        BroadOrderEndpoints.closeSelector(null);
        BroadOrderNoticeLayout.dismiss();
        if (selector != null) {
            selector.pause().stop().destroy();
        }
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        SignedInStart.forget();
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void theSelectorListsTheOpenOrdersSortsThemAsChosenAndGrabsOne() {
        offer("os-1", "Harbour Gate", 3000, 20);
        offer("os-2", "Museum Square", 1000, 50);
        offer("os-3", "North Station", 2000, 80);
        InstantOrderListFragment list = openSelector(InstantOrderListFragment.class);
        await(() -> cardsFrom(list).size() == 3);
        assertEquals(List.of("Museum Square", "North Station", "Harbour Gate"), cardsFrom(list));
        TextView sortType = list.requireView().findViewById(R.id.sortTypeView);
        assertEquals("Nearest first", sortType.getText().toString());

        sortType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrderSortTypeDialog dialog = (OrderSortTypeDialog) list.getChildFragmentManager().findFragmentByTag("orderRankDialog");
        dialog.getPickerViews().get(0).setValue(1);
        dialog.requireView().findViewById(R.id.confirmBtn).performClick();
        await(() -> "Highest fare first".equals(sortType.getText().toString()));
        assertEquals(List.of("North Station", "Museum Square", "Harbour Gate"), cardsFrom(list));

        card(list, "North Station").findViewById(R.id.grabBtn).performClick();
        assertTrue(OrderSelectorApi.getInstance().isSelecting());
        await(() -> selector.get().isFinishing());
        assertTrue(BroadOrderEndpoints.isTaken("os-3"));
    }

    @Test
    public void aGrabLostToAnotherDriverShowsWhyAndTheOrderLeavesTheList() {
        offer("os-1", "Harbour Gate", 3000, 20);
        InstantOrderListFragment list = openSelector(InstantOrderListFragment.class);
        await(() -> cardsFrom(list).size() == 1);
        BroadOrderEndpoints.takeByOther("os-1");

        card(list, "Harbour Gate").findViewById(R.id.grabBtn).performClick();

        await(() -> list.getChildFragmentManager().findFragmentByTag("grab_fail") != null);
        await(() -> cardsFrom(list).isEmpty());
        assertFalse(selector.get().isFinishing());
    }

    @Test
    public void aClosedSelectorShowsTheServersNoticeInsteadOfTheList() {
        JsonObject notice = new JsonObject();
        notice.addProperty("title", "Picking orders opens at 7:00");
        BroadOrderEndpoints.closeSelector(notice);
        TimeFenceInterceptFragment intercept = openSelector(TimeFenceInterceptFragment.class);
        assertEquals("Picking orders opens at 7:00",
                ((TextView) intercept.requireView().findViewById(R.id.titleView)).getText().toString());
    }

    private <T extends Fragment> T openSelector(Class<T> shown) {
        OrderSelectorApi.getInstance().showSelector(page.get());
        Intent started = shadowOf(page.get()).getNextStartedActivity();
        selector = Robolectric.buildActivity(OrderSelectorActivity.class, started).setup();
        List<T> found = new ArrayList<>();
        await(() -> find(selector.get().getSupportFragmentManager(), shown, found));
        return found.get(0);
    }

    private static <T extends Fragment> boolean find(FragmentManager manager, Class<T> kind, List<T> found) {
        for (Fragment fragment : manager.getFragments()) {
            if (kind.isInstance(fragment) && fragment.getView() != null) {
                found.add(kind.cast(fragment));
                return true;
            }
            if (find(fragment.getChildFragmentManager(), kind, found)) {
                return true;
            }
        }
        return false;
    }

    private static void offer(String oid, String from, int distance, int price) {
        JsonObject order = new JsonObject();
        order.addProperty("oid", oid);
        order.addProperty("from_name", from);
        order.addProperty("to_name", "Airport T2");
        order.addProperty("distance", distance);
        order.addProperty("price", price);
        BroadOrderEndpoints.offer(order);
    }

    /** The departures of this test's orders, in the order of their cards. */
    private static List<String> cardsFrom(InstantOrderListFragment list) {
        RecyclerView cards = list.requireView().findViewById(R.id.recyclerView);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 10000);
        List<String> from = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            String name = ((TextView) cards.getChildAt(i).findViewById(R.id.addressFromView)).getText().toString();
            if (List.of("Harbour Gate", "Museum Square", "North Station").contains(name)) {
                from.add(name);
            }
        }
        return from;
    }

    private static android.view.View card(InstantOrderListFragment list, String from) {
        RecyclerView cards = list.requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < cards.getChildCount(); i++) {
            android.view.View card = cards.getChildAt(i);
            if (from.equals(((TextView) card.findViewById(R.id.addressFromView)).getText().toString())) {
                return card;
            }
        }
        throw new AssertionError("no card from " + from);
    }
}

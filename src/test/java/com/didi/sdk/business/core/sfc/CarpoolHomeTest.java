package com.didi.sdk.business.core.sfc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.sfc.home.view.fragment.SFCHomeFragment;
import com.didi.sdk.business.core.sfc.home.widget.SFCFilterLayout;
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog;
import com.didi.sdk.business.core.sfc.selectcity.view.SelectCityActivity;
import com.google.android.material.tabs.TabLayout;
import com.peltelin.driver.R;
import com.peltelin.driver.testing.Await;
import com.peltelin.driver.testing.FastClicks;
import com.peltelin.driver.testing.SignedInMainPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** The carpool home, opened by the home page's carpool tab on the signed-in main page through the registered carpool business service. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolHomeTest {
    private SignedInMainPage signedIn;
    private View home;

    @Before
    public void setUp() throws Exception {
        FastClicks.forget();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(true);
        signedIn = SignedInMainPage.open("ticket-sfc-home");
        FragmentActivity main = signedIn.page.get();
        TabLayout tabs = main.findViewById(R.id.home_tabs);
        assertEquals("Carpool", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tvTabTitle)).getText().toString());
        tabs.getTabAt(1).select();
        Fragment homePage = main.getSupportFragmentManager().findFragmentById(R.id.hh_main_container);
        Await.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return homePage.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SFCHomeFragment);
        });
        home = homePage.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof SFCHomeFragment).findFirst().get().requireView();
    }

    @After
    public void tearDown() {
        signedIn.close();
        FastClicks.forget();
    }

    private static void idleUntil(BooleanSupplier done) {
        Await.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return done.getAsBoolean();
        });
    }

    private RecyclerView orders() {
        return CarpoolPagesTest.laidOut(home, R.id.rv_match_order_list);
    }

    private void waitForTheOrders() {
        idleUntil(() -> home.findViewById(R.id.rv_match_order_list) != null && orders().getChildCount() > 0);
    }

    @Test
    public void theHomeShowsTheServersTravelCardAndItsNearbyOrders() {
        idleUntil(() -> home.findViewById(R.id.tv_confirm_btn) != null);
        assertEquals("Publish the travel", ((TextView) home.findViewById(R.id.tv_confirm_btn)).getText().toString());
        assertEquals("North Station", ((TextView) home.findViewById(R.id.tv_from_address)).getText().toString());
        waitForTheOrders();
        View card = orders().getChildAt(0);
        assertEquals("North Station", ((TextView) card.findViewById(R.id.tv_from_address)).getText().toString());
        assertEquals("Invite", ((TextView) card.findViewById(R.id.tv_invite_btn)).getText().toString());
    }

    @Test
    public void withLocationOffThePromptsButtonOpensTheLocationSettings() {
        waitForTheOrders();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(false);
        signedIn.page.pause().resume();
        idleUntil(() -> home.findViewById(R.id.nsv_empty).getVisibility() == View.VISIBLE);
        TextView turnOn = home.findViewById(R.id.layout_location_auth).findViewById(R.id.state_button);
        assertEquals("Turn on", turnOn.getText().toString());
        ShadowActivity main = shadowOf(signedIn.page.get());
        while (main.getNextStartedActivity() != null) {
            // drops the pages started before the tap
        }
        turnOn.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, main.getNextStartedActivity().getAction());
    }

    @Test
    public void anOrderCardsInviteAsksForTheCarAndSeats() {
        waitForTheOrders();
        orders().getChildAt(0).findViewById(R.id.tv_invite_btn).performClick();
        idleUntil(() -> signedIn.page.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SFCTravelConfirmDialog));
    }

    @Test
    public void theFiltersCityOpensTheCityPageAndTheOrdersAreAskedForInTheCityPicked() {
        waitForTheOrders();
        Map<String, String> asked = new ConcurrentHashMap<>();
        signedIn.server.route("/dGetBusinessOrderList/index", r -> {
            asked.putAll(r.params);
            return "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"list\":[]}}";
        });
        ((SFCFilterLayout) home.findViewById(R.id.filterLayout)).getChildAt(0).performClick();
        ShadowActivity main = shadowOf(signedIn.page.get());
        Intent open = main.getNextStartedActivityForResult().intent;
        assertEquals(SelectCityActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<SelectCityActivity> cities = Robolectric.buildActivity(SelectCityActivity.class, open).setup();
        try {
            View page = cities.get().getWindow().getDecorView();
            idleUntil(() -> CarpoolPagesTest.laidOut(page, R.id.rv_city_list).getChildCount() == 7);
            RecyclerView list = CarpoolPagesTest.laidOut(page, R.id.rv_city_list);
            assertEquals("Cities around you", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
            assertEquals("B", ((TextView) list.getChildAt(1).findViewById(R.id.tv_first_letter)).getText().toString());
            assertEquals("Beijing", ((TextView) list.getChildAt(2).findViewById(R.id.tv_city_name)).getText().toString());

            list.getChildAt(2).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(cities.get()).getResultCode());
            main.receiveResult(open, Activity.RESULT_OK, shadowOf(cities.get()).getResultIntent());
            idleUntil(() -> asked.getOrDefault("county_select", "").contains("Beijing"));
        } finally {
            cities.pause().stop().destroy();
        }
    }
}

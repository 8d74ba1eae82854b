package com.didi.nav.sdk.driver.order.trip;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.map.setting.sdk.business.storage.SettingStorage;
import com.didi.nav.sdk.common.controller.contract.NavPresenter;
import com.didi.nav.sdk.driver.hundredthirtysixskgzs.RouteOverlay;
import com.didi.nav.sdk.driver.pickup.navigation.PickupNavPresenter;
import com.didi.nav.sdk.driver.report.ReportManager;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.order_serving.serving.component.map.MapComponentTest;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.impl.NormalServingController;
import com.peltelin.driver.testing.SignedInStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The order navigation page's buttons on the pick-up step (the navigation view's presses, whose view
 * no file holds): the setting opens the map settings page, which keeps what the driver turns; the
 * traffic report hands the report to the key-report kit.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSettingsFromNavigationTest {
    private NormalServingController controller;
    private BackendServer server;
    private FragmentActivity activity;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.exitServing();
        }
        server.stop();
        Apollo.setToggle("hawaii_driver_status_upload", false, null);
        RouteOverlay.getInstance().stop();
        ReportManager.destroy();
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        System.clearProperty("driver.host");
        SignedInStart.forget();
        // The settings page keeps the choice in the process's settings manager, which the navigation reads.
        SettingConfigManager.getInstance(RuntimeEnvironment.getApplication()).save(null);
    }

    private static MapRouterView routerIn(View view) {
        if (view instanceof MapRouterView) {
            return (MapRouterView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MapRouterView router = routerIn(((ViewGroup) view).getChildAt(i));
                if (router != null) {
                    return router;
                }
            }
        }
        return null;
    }

    /** Serves an order on its pick-up step until its navigation page stands. */
    private NavPresenter navigationPage() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o-32";
        order.mStatus = 1;
        order.mFromAddr = "North gate";
        order.mFromLat = 30.1;
        order.mFromLng = 120.1;
        order.mToAddr = "Station";
        order.mToLat = 30.3;
        order.mToLng = 120.3;
        OrderCache.getInstance().putOrder(order);
        OrderCache.getInstance().setCurrentOrder(order);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapComponentTest.MapPage page = new MapComponentTest.MapPage();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        MapRouterView router = routerIn(page.getView());

        controller = new NormalServingController(activity);
        controller.startServing(new Intent());
        await(() -> router.getScenePresenter() instanceof PickupNavPresenter
                && ((BaseOrderBusinessPresenter) router.getScenePresenter()).navigationPresenter != null);
        return (NavPresenter) ((BaseOrderBusinessPresenter) router.getScenePresenter()).navigationPresenter;
    }

    @Test
    public void theNavigationPagesSettingOpensTheMapSettingsThatKeepTheDriversChoice() throws Exception {
        navigationPage().onClickQuickSetting();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapSettingNavigationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("nav_kuaijie", opened.getStringExtra(MapSettingNavigationActivity.EXTRA_TAG));
        MapSettingNavigationActivity settings = Robolectric.buildActivity(MapSettingNavigationActivity.class, opened).setup().get();
        ScrollView root = (ScrollView) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        LinearLayout list = (LinearLayout) root.getChildAt(0);
        ((Switch) list.getChildAt(0)).setChecked(false);
        assertFalse(new SettingStorage(settings, 0, true).load().traffic);
    }

    @Test
    public void theNavigationPagesReportPressHandsTheReportToTheKeyReportKit() throws Exception {
        NavPresenter navPage = navigationPage();
        assertFalse(ReportManager.getInstance().isReady());
        navPage.onClickReport();
        assertTrue(ReportManager.getInstance().isReady());
    }

    @Test
    public void leavingTheNavigationPageStopsTheDriversStatusUpload() throws Exception {
        Apollo.setToggle("hawaii_driver_status_upload", true, null);
        navigationPage();
        await(() -> RouteOverlay.getInstance().isRunning());
        routerIn(activity.findViewById(android.R.id.content)).onDestroy();
        assertFalse(RouteOverlay.getInstance().isRunning());
    }
}

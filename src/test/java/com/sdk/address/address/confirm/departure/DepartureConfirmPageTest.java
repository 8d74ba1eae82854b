package com.sdk.address.address.confirm.departure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.common.map.Map;
import com.didi.common.map.MapView;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.peltelin.driver.testing.SignedInStart;
import com.sdk.address.AddressLauncher;
import com.sdk.address.AddressLists;
import com.sdk.address.AddressSdk;
import com.sdk.address.R;
import com.sdk.address.address.AddressResult;
import com.sdk.address.address.bottom.BottomAddressRvContainer;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DepartureConfirmPageTest {

    @After
    public void tearDown() throws Exception {
        SignedInStart.forget();
        System.clearProperty("driver.host");
    }

    /** Signs the driver in against the backend and opens the departure confirm page through the address kit. */
    public static DepartureConfirmActivity openPage() throws Exception {
        return openPage(AddressLists.destinationParam("u-dep"));
    }

    /** The departure confirm page opened, as a pick-up search, with the host's param. */
    private static DepartureConfirmActivity openPage(PoiSelectParam<?, ?> param) throws Exception {
        BackendServer server = BackendServer.shared();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        // The departure store is made once per process: a page an earlier test left open keeps its address there.
        DepartureLocationStore.getInstance().clear();
        DepartureLocationStore.getInstance().setMoving(false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        param.addressType = 1;
        param.startPoiAddressPair.rpcPoi.base_info.poi_id = "p-start";
        AddressSdk.create(host).launchPage(host, AddressLauncher.REQUEST_CODE_DEPARTURE_CONFIRM, param);

        Intent opened = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(DepartureConfirmActivity.class, opened).setup().get();
    }

    @Test
    public void thePlaceThePinFindsIsTheDepartureConfirmed() throws Exception {
        DepartureConfirmActivity page = openPage();
        TextView name = page.findViewById(R.id.departure_name);
        Await.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return "39.9000N 116.4000E".contentEquals(name.getText());
        });
        page.findViewById(R.id.confirm_departure).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent data = shadowOf(page).getResultIntent();
        AddressResult result = (AddressResult) data.getSerializableExtra("ExtraAddressResult");
        assertEquals("39.9000N 116.4000E", result.address.base_info.displayname);
        DepartureAddress departure = (DepartureAddress) data.getSerializableExtra("ExtraDepartureAddress");
        assertEquals("39.9000N 116.4000E", departure.getDisplayName());
    }

    /** A place picked whose answer names no city (as this server's places do): the header keeps the pick-up's city once the list closes. */
    @Test
    public void aPickedPlaceWithoutACityNameKeepsTheHeaderCity() throws Exception {
        PoiSelectParam<?, ?> param = AddressLists.destinationParam("u-dep");
        param.startPoiAddressPair.rpcPoi.base_info.city_name = "Beijing";
        DepartureConfirmActivity page = openPage(param);
        DepartureConfirmHeaderView header = page.findViewById(R.id.departure_header_view);
        assertEquals("Beijing", header.getStartPoiSearchItem().getTextSeclectCityView().getText().toString());

        RpcPoiBaseInfo picked = new RpcPoiBaseInfo();
        picked.displayname = "Linden Court";
        picked.lat = 39.91;
        picked.lng = 116.41;
        picked.city_id = 1;
        page.moveToPoi(new RpcPoi(picked));
        page.returnToConfirm();

        assertEquals("Beijing", header.getStartPoiSearchItem().getTextSeclectCityView().getText().toString());
        assertEquals("Beijing", header.getStartPoiSearchItem().getCurrentRpcCity().name);
    }

    /** A host that forbids switching the city: a tap on the city label opens no city search and the confirm card stays. */
    @Test
    public void theCityLabelOpensNoSearchWhenTheCityMayNotBeSwitched() throws Exception {
        PoiSelectParam<?, ?> param = AddressLists.destinationParam("u-dep");
        param.canSelectCity = false;
        DepartureConfirmActivity page = openPage(param);
        DepartureConfirmHeaderView header = page.findViewById(R.id.departure_header_view);
        header.getStartPoiSearchItem().getTextSeclectCityView().performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, page.findViewById(R.id.departure_confirm_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.departure_address_list_view).getVisibility());
    }

    /** In the address list, a tap on the header's city label opens the city list. */
    @Test
    public void theCityLabelOfTheAddressListOpensTheCityList() throws Exception {
        DepartureConfirmActivity page = openPage();
        View list = page.getSupportFragmentManager().findFragmentByTag("DepartureConfirmFragment").getView();
        DepartureConfirmFragmentHeaderView header = list.findViewById(R.id.departure_header_view);
        header.getStartPoiSearchItem().getTextSeclectCityView().performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, list.findViewById(R.id.departure_confirm_city_list).getVisibility());
    }

    /** A city other than the pick-up's picked in the address list, then the map entrance: the pin goes to that city. */
    @Test
    public void theMapEntranceTakesThePinToTheCityPickedInTheList() throws Exception {
        DepartureConfirmActivity page = openPage();
        TextView name = page.findViewById(R.id.departure_name);
        Await.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return "39.9000N 116.4000E".contentEquals(name.getText());
        });
        View list = page.getSupportFragmentManager().findFragmentByTag("DepartureConfirmFragment").getView();
        DepartureConfirmFragmentHeaderView header = list.findViewById(R.id.departure_header_view);
        header.getStartPoiSearchItem().getTextSeclectCityView().performClick();
        Await.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ListView shown = list.findViewById(R.id.search_city_list);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getCount() > 1;
        });
        ListView cities = list.findViewById(R.id.search_city_list);
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if ("Shanghai".equals(((RpcCity) cities.getAdapter().getItem(i)).name)) {
                cities.performItemClick(null, i, i);
            }
        }
        BottomAddressRvContainer bottom = list.findViewById(R.id.departure_bottom_address_list_view);
        bottom.addMapSelectEntrance(true);
        bottom.findViewById(R.id.poi_one_address_rv_footer_map_select_entrance).performClick();

        Map map = ((MapView) page.findViewById(R.id.map_view)).getMap();
        Await.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return Math.abs(map.getCameraPosition().target.latitude - 31.2304) < 1e-3;
        });
    }

    /** In the address list, a tap on the pick-up's address (not yet editable, its city known) makes it editable and focused. */
    @Test
    public void aTapOnTheListsPickUpAddressOpensItForTyping() throws Exception {
        PoiSelectParam<?, ?> param = AddressLists.destinationParam("u-dep");
        param.startPoiAddressPair.rpcPoi.base_info.city_name = "Beijing";
        DepartureConfirmActivity page = openPage(param);
        View list = page.getSupportFragmentManager().findFragmentByTag("DepartureConfirmFragment").getView();
        DepartureConfirmFragmentHeaderView header = list.findViewById(R.id.departure_header_view);
        View address = header.getStartPoiSearchItem().getSearchAddressEditTextErasable();
        address.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(address.isFocusable());
        assertTrue(address.isFocused());
    }

    /** A home set from the departure list is announced under the keys the address pages read (addressType 1, addr). */
    @Test
    public void aHomeSetFromTheListIsAnnouncedToTheAddressPages() throws Exception {
        DepartureConfirmActivity page = openPage();
        List<Intent> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(page).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("sdk_address_update_company_address"));
        RpcPoiBaseInfo home = new RpcPoiBaseInfo();
        home.displayname = "Maple Court 7";
        AddressResult result = new AddressResult();
        result.address = new RpcPoi(home);
        page.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("ExtraAddressResult", result));
        ShadowLooper.idleMainLooper();

        assertEquals(1, heard.get(0).getIntExtra("addressType", -1));
        assertEquals("Maple Court 7", ((RpcCommonPoi) heard.get(0).getSerializableExtra("addr")).displayName);
    }
}

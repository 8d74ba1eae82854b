package com.sdk.address.address.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.sdk.address.AddressLists;
import com.sdk.address.AddressSdk;
import com.sdk.address.R;
import com.sdk.address.address.AddressResult;
import com.sdk.address.commute.CommuteSettingsActivity;
import com.sdk.address.widget.PoiSelectHeaderView;
import com.sdk.poibase.PoiParamConverter;
import com.sdk.poibase.PoiSelectParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PoiSelectPageTest {

    @After
    public void clearHost() {
        System.clearProperty("driver.host");
    }

    @Test
    public void aSearchedPlaceIsListedAndTheTappedOneHandedBack() throws Exception {
        System.setProperty("driver.host", BackendServer.shared().url());
        PoiSelectParam<?, ?> param = AddressLists.destinationParam("u-poi");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PoiSelectActivity.class)
                .putExtra("ExtraAddressParam", param);
        PoiSelectActivity page = Robolectric.buildActivity(PoiSelectActivity.class, intent).setup().get();
        PoiSelectHeaderView header = page.findViewById(R.id.poi_select_header_view);
        ShadowLooper.idleMainLooper();
        AddressLists.awaitFirstRow(page.findViewById(R.id.poi_one_address_rv), "");
        header.getCurrentFocusCityAddressItem().getSearchAddressEditTextErasable().setText("Maple");
        View row = AddressLists.awaitFirstRow(page.findViewById(R.id.poi_one_address_rv), "Maple");
        String name = AddressLists.name(row);
        AddressLists.tap(row);

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        AddressResult result = (AddressResult) shadowOf(page).getResultIntent().getSerializableExtra("ExtraAddressResult");
        assertEquals(name, result.address.base_info.displayname);
        assertTrue(name.startsWith("Maple"));
    }

    @Test
    public void aHomeAndACompanyPickedAreKeptOnTheServerAndShownByTheCommonAddressAndCommutePages() throws Exception {
        String host = BackendServer.shared().url();
        System.setProperty("driver.host", host);
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        String home = pick(opener, 3, "Maple");
        String company = pick(opener, 4, "Harbour");
        Await.await(() -> home.equals(kept(host, "home_poi")) && company.equals(kept(host, "company_poi")));

        Intent common = new Intent(opener, CommonAddressActivity.class)
                .putExtra("ExtraAddressParam", AddressLists.destinationParam("u-pick"));
        CommonAddressActivity commonPage = Robolectric.buildActivity(CommonAddressActivity.class, common).setup().get();
        TextView homeText = commonPage.findViewById(R.id.commonaddress_home).findViewById(R.id.text_content);
        TextView companyText = commonPage.findViewById(R.id.commonaddress_company).findViewById(R.id.text_content);
        Await.await(() -> homeText.getText().toString().contains(home) && companyText.getText().toString().contains(company));

        AddressSdk.create(opener).launchCommuteSettings(opener,
                PoiParamConverter.toAddressParam(AddressLists.destinationParam("u-pick")), 5);
        Intent commute = shadowOf(opener).getNextStartedActivityForResult().intent;
        CommuteSettingsActivity commutePage = Robolectric.buildActivity(CommuteSettingsActivity.class, commute).setup().get();
        TextView commuteHome = commutePage.findViewById(R.id.home_company_item_home_view).findViewById(R.id.home_company_item_address_view);
        TextView commuteCompany = commutePage.findViewById(R.id.home_company_item_company_view).findViewById(R.id.home_company_item_address_view);
        Await.await(() -> home.contentEquals(commuteHome.getText()) && company.contentEquals(commuteCompany.getText()));
    }

    /** Picks the first place found for the query on the POI page, opened by the kit for the address type; its name. */
    private static String pick(Activity opener, int addressType, String query) throws Exception {
        PoiSelectParam<?, ?> param = AddressLists.destinationParam("u-pick");
        param.addressType = addressType;
        AddressSdk.create(opener).launchPoiSelect(opener, param, addressType);
        Intent intent = shadowOf(opener).getNextStartedActivityForResult().intent;
        PoiSelectActivity page = Robolectric.buildActivity(PoiSelectActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        AddressLists.awaitFirstRow(page.findViewById(R.id.poi_one_address_rv), "");
        ((PoiSelectHeaderView) page.findViewById(R.id.poi_select_header_view)).getCurrentFocusCityAddressItem()
                .getSearchAddressEditTextErasable().setText(query);
        View row = AddressLists.awaitFirstRow(page.findViewById(R.id.poi_one_address_rv), query);
        AddressLists.tap(row);
        return AddressLists.name(row);
    }

    /** The name of the user's place of that kind that the server keeps, else null. */
    private static String kept(String host, String kind) {
        try (InputStream in = new URL(host + "/mapapi/gethomeandcompany?user_id=u-pick").openStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return answer.has(kind) ? answer.getAsJsonObject(kind).getAsJsonObject("base_info").get("displayname").getAsString() : null;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}

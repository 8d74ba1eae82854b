package com.sdk.address.address.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.sdk.address.R;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.UserInfoCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class CommonAddressPageTest {

    @After
    public void clearHost() {
        System.clearProperty("driver.host");
    }

    @Test
    public void theUsersHomeIsShownFromTheServerAndDeleted() throws Exception {
        String host = BackendServer.shared().url();
        System.setProperty("driver.host", host);
        String home = "{\"base_info\":{\"poi_id\":\"h1\",\"displayname\":\"Maple Court 7\",\"address\":\"Maple Court 7\",\"lat\":39.9,\"lng\":116.4}}";
        HttpURLConnection seed = (HttpURLConnection) new URL(host + "/mapapi/updatehomeandcompany?user_id=u-common&home="
                + URLEncoder.encode(home, "UTF-8")).openConnection();
        assertEquals(200, seed.getResponseCode());

        PoiSelectParam param = new PoiSelectParam();
        param.getUserInfoCallback = new UserInfoCallback() {
            public String getUserId() { return "u-common"; }
            public String getPassengerId() { return "u-common"; }
            public String getToken() { return "token"; }
            public String getPhoneNum() { return ""; }
        };
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommonAddressActivity.class)
                .putExtra("ExtraAddressParam", param);
        CommonAddressActivity page = Robolectric.buildActivity(CommonAddressActivity.class, intent).setup().get();
        TextView homeText = page.findViewById(R.id.commonaddress_home).findViewById(R.id.text_content);
        TextView companyText = page.findViewById(R.id.commonaddress_company).findViewById(R.id.text_content);
        Await.await(() -> homeText.getText().toString().contains("Maple Court 7"));
        assertEquals(page.getString(R.string.poi_one_address_set_company_left), companyText.getText().toString());

        page.findViewById(R.id.commonaddress_home).findViewById(R.id.button_delete).performClick();
        Await.await(() -> homeText.getText().toString().equals(page.getString(R.string.poi_one_address_set_home_left)));
    }
}

package com.sdk.address.commute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.sdk.address.AddressSdk;
import com.sdk.address.R;
import com.sdk.address.commute.dialog.MenuDialog;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.UserInfoCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class CommuteSettingsPageTest {

    @After
    public void clearHost() {
        System.clearProperty("driver.host");
    }

    @Test
    public void theUsersHomeIsShownAndDeletedThroughTheMenu() throws Exception {
        String host = BackendServer.shared().url();
        System.setProperty("driver.host", host);
        String home = "{\"base_info\":{\"poi_id\":\"h2\",\"displayname\":\"Cedar Lane 3\",\"address\":\"Cedar Lane 3\",\"lat\":39.9,\"lng\":116.4}}";
        HttpURLConnection seed = (HttpURLConnection) new URL(host + "/mapapi/updatehomeandcompany?user_id=u-commute&home="
                + URLEncoder.encode(home, "UTF-8")).openConnection();
        assertEquals(200, seed.getResponseCode());

        AddressParam<?, ?> param = new AddressParam<>();
        param.getUserInfoCallback = new UserInfoCallback() {
            public String getUserId() { return "u-commute"; }
            public String getPassengerId() { return "u-commute"; }
            public String getToken() { return "token"; }
            public String getPhoneNum() { return ""; }
        };
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        AddressSdk.create(opener).launchCommuteSettings(opener, param, 5);
        Intent intent = shadowOf(opener).getNextStartedActivityForResult().intent;
        CommuteSettingsActivity page = Robolectric.buildActivity(CommuteSettingsActivity.class, intent).setup().get();
        ViewGroup homeItem = page.findViewById(R.id.home_company_item_home_view);
        TextView homeText = homeItem.findViewById(R.id.home_company_item_address_view);
        Await.await(() -> "Cedar Lane 3".contentEquals(homeText.getText()));

        homeItem.findViewById(R.id.home_company_item_revise_hot_area).performClick();
        ShadowLooper.idleMainLooper();
        Fragment menu = page.getSupportFragmentManager().findFragmentByTag("revise_home_company_tag");
        assertTrue(menu instanceof MenuDialog);
        ViewGroup rows = (ViewGroup) menu.getView();
        rows.getChildAt(1).performClick();
        Await.await(() -> homeItem.findViewById(R.id.home_company_item_to_set_view).getVisibility() == android.view.View.VISIBLE);
    }
}

package com.sdk.address.commute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.sdk.address.AddressSdk;
import com.sdk.address.R;
import com.sdk.address.commute.dialog.MenuDialog;
import com.sdk.address.commute.dialog.TimePickerDialog;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.UserInfoCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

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

    @Test
    public void aWorkTimePickedAfterThePageIsRecreatedIsKept() throws Exception {
        String host = BackendServer.shared().url();
        System.setProperty("driver.host", host);
        AddressParam<?, ?> param = new AddressParam<>();
        param.getUserInfoCallback = new UserInfoCallback() {
            public String getUserId() { return "u-commute-time"; }
            public String getPassengerId() { return "u-commute-time"; }
            public String getToken() { return "token"; }
            public String getPhoneNum() { return ""; }
        };
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        AddressSdk.create(opener).launchCommuteSettings(opener, param, 5);
        Intent intent = shadowOf(opener).getNextStartedActivityForResult().intent;
        ActivityController<CommuteSettingsActivity> controller = Robolectric.buildActivity(CommuteSettingsActivity.class, intent).setup();
        View workItem = controller.get().findViewById(R.id.trip_remind_work_time_view);
        Await.await(() -> "08:30".contentEquals(((TextView) workItem.findViewById(R.id.quick_item_content_view)).getText()));
        workItem.findViewById(R.id.quick_item_content_hot_area).performClick();
        ShadowLooper.idleMainLooper();

        controller.recreate();
        View restoredItem = controller.get().findViewById(R.id.trip_remind_work_time_view);
        Await.await(() -> "08:30".contentEquals(((TextView) restoredItem.findViewById(R.id.quick_item_content_view)).getText()));
        AlertDialog dialog = (AlertDialog) ((TimePickerDialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag("tag_select_commute_time")).getDialog();
        clock(dialog.getWindow().getDecorView()).setHour(7);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.await(() -> keptWorkTime(host).equals("07:30"));
    }

    private static TimePicker clock(View view) {
        if (view instanceof TimePicker) {
            return (TimePicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TimePicker found = clock(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String keptWorkTime(String host) {
        try (InputStream in = new URL(host + "/mapapi/getcommuteinfo?user_id=u-commute-time").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll(".*\"to_work_time\":\"([^\"]*)\".*", "$1");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}

package com.sdk.address.address.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.sdk.address.R;
import com.sdk.address.address.widget.CommonAddressItemView;
import com.sdk.poibase.PoiSelectParam;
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
import java.util.concurrent.TimeUnit;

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

    /** An opened row, editing then switched off, closed: it slides all the way shut. */
    @Test
    public void anOpenedRowSlidesShutAfterEditingIsSwitchedOff() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonAddressItemView row = new CommonAddressItemView(host);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 200);
        View content = row.findViewById(R.id.layout_item);
        row.setExpandable(true);
        row.open();
        drawWhileAsked(row);
        assertEquals(-row.findViewById(R.id.button_delete).getWidth(), content.getLeft());

        row.setExpandable(false);
        row.close();
        drawWhileAsked(row);

        assertEquals(0, content.getLeft());
    }

    /** Draws the row frame after frame, 16 ms apart, while it asks to be drawn again (as a window does). */
    private static void drawWhileAsked(View row) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 200, Bitmap.Config.ARGB_8888));
        row.draw(canvas);
        row.computeScroll();
        for (int frame = 0; frame < 200 && row.isDirty(); frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            row.draw(canvas);
            row.computeScroll();
        }
    }
}

package com.didi.sdk.business.core.hotmap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.hotmap.api.HotMapApi;
import com.peltelin.driver.R;
import com.peltelin.driver.testing.Await;
import com.peltelin.driver.testing.SignedInMainPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hot map page, shown over the main page through the hot map service: the hot place to go to, and the places recommended near the driver. */
@RunWith(RobolectricTestRunner.class)
public class HotMapTest {
    private SignedInMainPage signedIn;

    @Before
    public void setUp() throws Exception {
        signedIn = SignedInMainPage.open("ticket-1");
    }

    @After
    public void tearDown() {
        signedIn.close();
    }

    @Test
    public void theHotMapShowsItsHotPlaceAndTheRecommendedPlacesAsCards() {
        HotMapApi.getInstance().show(signedIn.page.get(), null);
        Intent next = shadowOf(signedIn.page.get()).getNextStartedActivity();
        assertEquals(HotMapActivity.class.getName(), next.getComponent().getClassName());

        HotMapActivity hotMap = Robolectric.buildActivity(HotMapActivity.class, next).setup().get();
        RecyclerView list = hotMap.findViewById(R.id.hotmap_recommend_list);
        Await.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() == 6;
        });
        list.measure(0, 0);
        list.layout(0, 0, 600, 3000);
        assertEquals("Airport Hub", text(list.getChildAt(0), R.id.location_tv));
        assertEquals("8 km", text(list.getChildAt(0), R.id.distance_tv));
        assertEquals("Hot places nearby", text(list.getChildAt(1), R.id.tv_title));
        assertEquals("Central Station", text(list.getChildAt(2), R.id.tv_title));
        assertEquals("1.2 km", text(list.getChildAt(2), R.id.tv_distance_desc));
        assertEquals("Reward", text(list.getChildAt(2), R.id.tv_rf_text));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.layout_rf_tag).getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.layout_rf_tag).getVisibility());
        assertEquals("Night Market", text(list.getChildAt(5), R.id.reward_recommend_title_tv));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

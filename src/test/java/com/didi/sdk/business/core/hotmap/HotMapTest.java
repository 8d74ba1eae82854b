package com.didi.sdk.business.core.hotmap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.core.hotmap.api.HotMapApi;
import com.didi.sdk.business.core.hotmap.api.HotMapService;
import com.peltelin.driver.R;
import com.peltelin.driver.testing.Await;
import com.peltelin.driver.testing.SignedInMainPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The hot map page, shown over the main page through the hot map service: the hot place to go to, and the places recommended near the driver. */
@RunWith(RobolectricTestRunner.class)
public class HotMapTest {
    private SignedInMainPage signedIn;
    private ActivityController<HotMapActivity> hotMap;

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
        RecyclerView list = openHotMap(7);
        assertEquals("Airport Hub", text(list.getChildAt(0), R.id.location_tv));
        assertEquals("8 km", text(list.getChildAt(0), R.id.distance_tv));
        assertEquals("Rain tonight: more orders downtown", text(list.getChildAt(1), R.id.tv_news_broadcast));
        assertEquals("Hot places nearby", text(list.getChildAt(2), R.id.tv_title));
        assertEquals("Central Station", text(list.getChildAt(3), R.id.tv_title));
        assertEquals("1.2 km", text(list.getChildAt(3), R.id.tv_distance_desc));
        assertEquals("Reward", text(list.getChildAt(3), R.id.tv_rf_text));
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.layout_rf_tag).getVisibility());
        assertEquals(View.GONE, list.getChildAt(4).findViewById(R.id.layout_rf_tag).getVisibility());
        assertEquals("Night Market", text(list.getChildAt(6), R.id.reward_recommend_title_tv));
    }

    @Test
    public void withoutAHotPlaceTheTopCardShowsTheFallback() {
        signedIn.server.route("/dHeatMap/index", r -> "{\"errno\":0,\"data\":{}}");
        RecyclerView list = openHotMap(7);
        View top = list.getChildAt(0);
        assertEquals(View.GONE, top.findViewById(R.id.nav_card_content).getVisibility());
        assertEquals(View.VISIBLE, top.findViewById(R.id.nav_card_content_error).getVisibility());
        assertEquals(top.getContext().getString(R.string.hh_hotmapv2_fragment_nav_card_error_name), text(top, R.id.nav_error_name));
    }

    @Test
    public void goOnTheHotPlaceOpensTheNavigationAppToIt() {
        RecyclerView list = openHotMap(7);
        list.getChildAt(0).findViewById(R.id.nav_icon_container).performClick();

        Intent navigation = shadowOf(hotMap.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        double lat = LocationService.getInstance().getLatitude() + 0.05;
        double lng = LocationService.getInstance().getLongitude() + 0.05;
        assertEquals("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(Airport%20Hub)", navigation.getDataString());
    }

    @Test
    public void theCallersCallbacksHearThePageTheDriversGoAndTheClosing() {
        List<String> heard = new ArrayList<>();
        HotMapService.MapListener map = new HotMapService.MapListener() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onStop() {
                heard.add("stop");
            }

            @Override
            public void onCreate() {
                heard.add("create");
            }

            @Override
            public void onDestroy() {
                heard.add("destroy");
            }
        };
        HotMapService.ActionCallback action = new HotMapService.ActionCallback() {
            @Override
            public void onConfirm() {
                heard.add("confirm");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        };
        RecyclerView list = openHotMap(7, map, action, () -> heard.add("dismiss"));
        list.getChildAt(0).findViewById(R.id.nav_icon_container).performClick();
        hotMap.get().finish();
        hotMap.pause().stop().destroy();
        assertEquals(List.of("create", "start", "confirm", "stop", "destroy", "dismiss"), heard);
    }

    @Test
    public void aPageMadeAgainOnRotationKeepsTheDriversGoAndTellsTheClosing() {
        List<String> heard = new ArrayList<>();
        HotMapService.ActionCallback action = new HotMapService.ActionCallback() {
            @Override
            public void onConfirm() {
                heard.add("confirm");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        };
        RecyclerView list = openHotMap(7, null, action, () -> heard.add("dismiss"));
        list.getChildAt(0).findViewById(R.id.nav_icon_container).performClick();
        hotMap.recreate();
        hotMap.get().finish();
        hotMap.pause().stop().destroy();
        assertEquals(List.of("confirm", "dismiss"), heard);
    }

    /** The hot map shown over the main page through the hot map service, once its panel holds the given rows. */
    private RecyclerView openHotMap(int rows) {
        return openHotMap(rows, null, null, null);
    }

    private RecyclerView openHotMap(int rows, HotMapService.MapListener map, HotMapService.ActionCallback action,
                                    HotMapService.DismissCallback dismiss) {
        HotMapApi.getInstance().show(signedIn.page.get(), null, map, action, dismiss);
        Intent next = shadowOf(signedIn.page.get()).getNextStartedActivity();
        assertEquals(HotMapActivity.class.getName(), next.getComponent().getClassName());

        hotMap = Robolectric.buildActivity(HotMapActivity.class, next).setup();
        RecyclerView list = hotMap.get().findViewById(R.id.hotmap_recommend_list);
        Await.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() == rows;
        });
        list.measure(0, 0);
        list.layout(0, 0, 600, 3000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

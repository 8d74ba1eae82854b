package com.sdk.address.address.confirm.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.didi.common.map.MapView;
import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.collision.AnchorBitmapDescriptor;
import com.didi.common.map.model.collision.CollisionMarker;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.sdk.address.AddressLists;
import com.sdk.address.AddressSdk;
import com.sdk.address.R;
import com.sdk.address.address.confirm.search.card.SearchHeadViewHolder;
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair;
import com.sdk.address.address.confirm.search.widget.SearchListLayout;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.ContentAndColor;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.RpcPoiBaseInfoTag;
import com.sdk.poibase.model.RpcPoiExtendInfo;
import com.sdk.poibase.model.startpoint.StartBottomCardInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SearchConfirmPageTest {

    @After
    public void clearHost() {
        System.clearProperty("driver.host");
    }

    @Test
    public void theServersPlacesAreListedOnTheMapAndTheConfirmedOneHandedBack() throws Exception {
        System.setProperty("driver.host", BackendServer.shared().url());
        PoiSelectParam<?, ?> param = AddressLists.destinationParam("u-confirm");
        param.query = "Maple";
        param.searchTargetAddress = param.startPoiAddressPair.rpcPoi.base_info;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressSdk.create(host).launchSearchConfirm(host, param, 11135, "sug_bottom_map_choose_t");
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        SearchConfirmActivity page = Robolectric.buildActivity(SearchConfirmActivity.class, opened).setup().get();

        ListView list = page.findViewById(R.id.search_list_view);
        Await.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.getChildCount() > 0 && AddressLists.name(list.getChildAt(0)).startsWith("Maple");
        });
        String name = AddressLists.name(list.getChildAt(0));
        AddressLists.tap(list.getChildAt(0));
        page.findViewById(R.id.confirm_guide_destination).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        RpcPoi chosen = (RpcPoi) shadowOf(page).getResultIntent().getSerializableExtra("poi_confirm_map_select_address");
        assertEquals(name, chosen.base_info.displayname);
    }

    @Test
    public void pickingAnotherPlaceOnTheMapLeavesOnlyThatOneMarkedAsChosen() throws Exception {
        SearchConfirmActivity page = openWithTheFirstCedarChosen("u-confirm-marker");

        MapView mapView = page.findViewById(R.id.search_confirm_map_view);
        int chosen = SearchPoiDataPair.computePriority(-1, false);
        for (MapElement element : mapView.getMap().getElements()) {
            if (element instanceof CollisionMarker && element.getZIndex() != chosen
                    && ((CollisionMarker) element).getOnClickListener() != null) {
                ((CollisionMarker) element).getOnClickListener().onClick();
                break;
            }
        }

        Set<String> chosenPlaces = new HashSet<>();
        for (MapElement element : mapView.getMap().getElements()) {
            if (element instanceof CollisionMarker && element.getZIndex() == chosen) {
                chosenPlaces.add(((CollisionMarker) element).getOption().getPosition().toString());
            }
        }
        assertEquals(1, chosenPlaces.size());
    }

    @Test
    public void theChosenPlacesMarkerIsDrawnLargerThanTheOthers() throws Exception {
        SearchConfirmActivity page = openWithTheFirstCedarChosen("u-confirm-icon");

        // Icons are anchored at 0.94 of their height when chosen and at 0.93 otherwise.
        int chosenWidth = 0;
        int otherWidth = 0;
        MapView mapView = page.findViewById(R.id.search_confirm_map_view);
        for (MapElement element : mapView.getMap().getElements()) {
            if (element instanceof CollisionMarker) {
                AnchorBitmapDescriptor icon = ((CollisionMarker) element).getOption().getAnchorBitmaps().get(0);
                if (icon.getAnchorY() == 0.94f) {
                    chosenWidth = icon.getBitmapDescriptor().getBitmap().getWidth();
                } else if (icon.getAnchorY() == 0.93f) {
                    otherWidth = icon.getBitmapDescriptor().getBitmap().getWidth();
                }
            }
        }
        assertTrue(otherWidth > 0);
        assertTrue(chosenWidth > otherWidth);
    }

    /** Opens the search confirm page for "Cedar" and taps the first place of its list. */
    private static SearchConfirmActivity openWithTheFirstCedarChosen(String user) throws Exception {
        System.setProperty("driver.host", BackendServer.shared().url());
        PoiSelectParam<?, ?> param = AddressLists.destinationParam(user);
        param.query = "Cedar";
        param.searchTargetAddress = param.startPoiAddressPair.rpcPoi.base_info;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressSdk.create(host).launchSearchConfirm(host, param, 11135, "sug_bottom_map_choose_t");
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        SearchConfirmActivity page = Robolectric.buildActivity(SearchConfirmActivity.class, opened).setup().get();
        ListView list = page.findViewById(R.id.search_list_view);
        Await.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.getChildCount() > 1 && AddressLists.name(list.getChildAt(0)).startsWith("Cedar");
        });
        AddressLists.tap(list.getChildAt(0));
        return page;
    }

    @Test
    public void placesWithABadTagColourOrNoDetailsLeaveTheListWhole() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchListLayout layout = new SearchListLayout(host);
        ListView list = layout.findViewById(R.id.search_list_view);
        layout.updateContent(false, null, new ArrayList<>(Arrays.asList(place("Quay Steps", null))));
        layOut(list);
        RpcPoi tagged = place("Elm Court", null);
        RpcPoiBaseInfoTag tag = new RpcPoiBaseInfoTag();
        tag.name = "Open";
        tag.contentColor = "#12";
        tag.backgroundColor = "#12";
        tagged.base_info.poi_tag = new ArrayList<>(Arrays.asList(tag));
        layout.updateContent(false, null, new ArrayList<>(Arrays.asList(new RpcPoi(), tagged)));
        layOut(list);

        assertNotEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
        assertEquals("Elm Court", AddressLists.name(list.getChildAt(1)));
    }

    @Test
    public void aReusedHeadCardShowsNothingOfThePlaceBefore() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchHeadViewHolder holder = new SearchHeadViewHolder(new FrameLayout(host));
        holder.setItem(place("Quay Steps", "Gate 3 open"), false, true);
        RpcPoi bare = place("Elm Court", null);
        bare.base_info.address = null;
        holder.setItem(bare, false, true);

        assertNotEquals(View.VISIBLE, holder.itemView.findViewById(R.id.search_select_mode_bottom_tv).getVisibility());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.search_select_mode_top_tv)).getText().toString());
    }

    private static RpcPoi place(String name, String cardBottom) {
        RpcPoiBaseInfo base = new RpcPoiBaseInfo();
        base.displayname = name;
        base.address = name + " Road";
        RpcPoi poi = new RpcPoi(base);
        if (cardBottom != null) {
            poi.extend_info = new RpcPoiExtendInfo();
            poi.extend_info.dropOffCardInfo = new StartBottomCardInfo();
            poi.extend_info.dropOffCardInfo.cardBottom = new ContentAndColor();
            poi.extend_info.dropOffCardInfo.cardBottom.content = cardBottom;
        }
        return poi;
    }

    private static void layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        ShadowLooper.idleMainLooper();
    }
}

package com.sdk.address.address.confirm.search.page;

import android.view.View;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.address.confirm.search.ISearchView;
import com.sdk.address.address.confirm.search.page.map.SearchMapPresenter;
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * The confirm page's POI page: one place on the map with the bottom card that confirms it. The
 * card's confirm hands the place to the page (which hands it back to its caller); a place picked
 * in the card's list becomes the one shown; the map keeps its bottom clear of the card.
 */
public class MapSearchPoiPage extends BaseMapPage {

    private final SearchBottomLayout bottomLayout;

    public MapSearchPoiPage(Map map, PoiSelectParam poiSelectParam, ISearchView searchView,
                            SearchBottomLayout bottomLayout, SearchMapPresenter mapPresenter) {
        super(map, poiSelectParam, searchView, mapPresenter);
        this.bottomLayout = bottomLayout;
        bottomLayout.setPoiSelectParam(poiSelectParam);
        bottomLayout.setOnDestinationBottomLayoutListener(new SearchBottomLayout.OnDestinationBottomLayoutListener() {
            @Override
            public void onGuideConfirmClick(RpcPoi address) {
                if (address != null) {
                    getSearchView().onSearchPoiSet(address);
                }
            }

            @Override
            public void onGuideItemClick(RpcPoi address) {
                if (address != null) {
                    setSearchPoi(address, "click_card_list_poi");
                    getSearchView().showSearchPoi(address);
                }
            }

            @Override
            public void onStateChanged(int oldState, int newState, int cardHeight) {
                setMapPadding(cardHeight, 0);
            }

            @Override
            public void onScrollOffset(float offset) {
            }
        });
    }

    /** Opened on the param's place: the destination it holds, else the place its search is around. */
    public void init(PoiSelectParam param, String entranceType) {
        selectParam = param;
        RpcPoi poi = null;
        if (param.endPoiAddressPair != null && param.endPoiAddressPair.isValid()) {
            poi = param.endPoiAddressPair.rpcPoi;
        } else if (param.searchTargetAddress != null) {
            poi = new RpcPoi(param.searchTargetAddress);
        }
        if (poi != null) {
            setSearchPoi(poi, entranceType);
        }
    }

    /** The place shown on the map and in the card; operation tells how it was picked. */
    public void setSearchPoi(RpcPoi poi, String operation) {
        CommonAddressResult result = new CommonAddressResult(poi, false,
                poi.base_info != null ? poi.base_info.displayname : "");
        result.setSource(operation);
        result.setOperation(operation);
        bottomLayout.setBottomCardAddress(false, result);
        if (map != null && poi.base_info != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(poi.base_info.lat, poi.base_info.lng)));
        }
    }

    public void hidePoiPage() {
        hide();
    }

    @Override
    public void show(boolean isAnimDelay) {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        bottomLayout.clearCardView();
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public String getID() {
        return POI_PAGE_ID;
    }

    /** 2: a place shown (the list page's is 1). */
    @Override
    public int getCurrentState() {
        return 2;
    }
}

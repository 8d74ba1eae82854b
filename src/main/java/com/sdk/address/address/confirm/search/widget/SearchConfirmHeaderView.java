/*
 * Builds a search header that shows one address field and one city field for confirming a
 * destination, and forwards the user's typing and taps to a host listener. setData takes a copy of
 * the incoming parameters, wires the item's text watchers, and picks one point pair to pre-fill
 * the field and to decide the current city. The copied parameters live in selectParam, which the
 * watchers, the clear callback and the city tap all read and update later. setData must run before
 * initSearchView or any watcher, because they read selectParam.
 */
package com.sdk.address.address.confirm.search.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sdk.address.R;
import com.sdk.address.PoiSelectHeaderViewListener;
import com.sdk.address.address.confirm.destination.DestinationConfirmTracker;
import com.sdk.address.address.confirm.destination.widget.DestinationConfirmCityAndAddressItem;
import com.sdk.address.util.AddressUtils;
import com.sdk.address.widget.PoiSelectEditTextErasable;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

public class SearchConfirmHeaderView extends ConstraintLayout {

    private static final String TAG = "DestinationConfirmHeaderView";
    private PoiSelectHeaderViewListener listener = null;
    private OnEndOnlyListener endOnlyListener = null;
    private DestinationConfirmCityAndAddressItem searchItem = null;
    /**
     * Copy made in setData, shared by the watchers and the clear tracker, and updated as the user
     * picks a search target.
     */
    private PoiSelectParam selectParam = null;
    /**
     * Last city worked out by setData; it keeps its earlier value when a later call finds no point
     * pair.
     */
    private RpcCity currentCity = null;

    public interface OnEndOnlyListener {
        void onEndOnlyClick();
    }

    public SearchConfirmHeaderView(Context context) {
        super(context);
        initView();
    }

    public SearchConfirmHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_confirm_city_address_header, this);
        searchItem = findViewById(R.id.poi_select_search);
    }

    /**
     * Uses a fixed order: an explicit search target first, then the end point, then the start
     * point, with null if none apply. Types 1 and 2 are start and end; the chosen pair from the
     * caller's param has its addressType overwritten.
     */
    private PoiSelectPointPair getPoiPair(PoiSelectParam selectParam) {
        PoiSelectPointPair poiSelectPointPair = null;
        if (selectParam.searchTargetAddress != null) {
            final RpcPoi rpcPoi = new RpcPoi(selectParam.searchTargetAddress);
            poiSelectPointPair = new PoiSelectPointPair(rpcPoi);
            poiSelectPointPair.addressType = 2;
        } else if (selectParam.hasEndPoi()) {
            poiSelectPointPair = selectParam.endPoiAddressPair;
            poiSelectPointPair.addressType = 2;
        } else if (selectParam.hasStartPoi()) {
            poiSelectPointPair = selectParam.startPoiAddressPair;
            poiSelectPointPair.addressType = 1;
        }
        return poiSelectPointPair;
    }

    public RpcCity getCurrentCity() {
        return currentCity;
    }

    /**
     * True only when the tag matches regardless of case and the param holds a valid end pair,
     * which keeps the end pair out of the address field.
     */
    private boolean isTopTabMapChoose(PoiSelectParam param, String centerIconTagId) {
        return "top_tab_map_choose_t".equalsIgnoreCase(centerIconTagId) &&
                param.endPoiAddressPair != null && param.endPoiAddressPair.isValid();
    }


    /**
     * sug页面地图选择或顶部提示搜索入口
     */
    private boolean isSugOrTipSearch(String centerIconTagId) {
        return "sug_bottom_map_choose_t".equalsIgnoreCase(centerIconTagId)
                || "top_tip_content_search_entrance".equalsIgnoreCase(centerIconTagId);
    }

    public void setData(final PoiSelectParam param, final String centerIconTagId) {
        // The copy must exist before initSearchView, which reads and changes selectParam.
        this.selectParam = param.copyParam();
        initSearchView();

        final PoiSelectPointPair poiPair = getPoiPair(param);
        searchItem.setAddressEditViewEnableEdit(false);
        searchItem.getSearchAddressEditTextErasable().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap forwards to the end-only listener only while the item reports its address
                // as not editable.
                if (!searchItem.addressEditable) {
                    endOnlyListener.onEndOnlyClick();
                }
            }
        });

        if (poiPair != null) {
            // The city comes from the POI's base info first, falling back to the pair's own city.
            // For example, if there is no search target and no end point but there is a start
            // point, addressType is 1. The city is still set, but neither branch below fills the
            // field.
            currentCity = AddressUtils.toCity(poiPair.rpcPoi.base_info);
            if (currentCity == null) {
                currentCity = poiPair.rpcCity;
            }

            // Map-choose or tip entrances prefill both the pair and the query text; otherwise only
            // an end-side pair fills the field.
            if (isSugOrTipSearch(centerIconTagId)) {
                searchItem.updatePointPairAndAddress(poiPair, param.query);
            } else if (poiPair.addressType == 2 && !isTopTabMapChoose(param, centerIconTagId)) {
                searchItem.setPoiSelectPointPairValue(poiPair);
            }
        }

        searchItem.getSearchAddressEditTextErasable()
                .setClearListener(new PoiSelectEditTextErasable.ClearListener() {
                    @Override
                    public void onClear() {
                        searchItem.getSearchAddressEditTextErasable().getText();
                        DestinationConfirmTracker.trackClearQueryClick(selectParam);
                    }
                });

        // Pushes the city kept from an earlier call when this call found no point pair.
        if (currentCity != null) {
            searchItem.setRpcCity(currentCity);
        }
    }

    /**
     * Registers the watchers before applySelectParam. The booleans passed alongside each watcher are
     * handed through to the item unchanged. addressType is forced to 2 so that every callback from
     * this header reports the end side.
     */
    public void initSearchView() {
        searchItem.setAddressTextWatcher(addressTextWatcher, false);
        searchItem.setCityTextWatcher(queryTextWatcher, true);
        selectParam.addressType = 2;
        searchItem.applySelectParam(selectParam);

        // Mode switching between city and address is only hooked up when the param both shows and
        // allows city selection.
        if (selectParam.showSelectCity && selectParam.canSelectCity) {
            searchItem.setChangeModeListener(changeModeListener);
        }

        searchItem.getTextSeclectCityView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports focus gained on the city edit text before switching the watcher and
                // signalling that the city edit is focused.
                final EditText editText = searchItem.getSearchCityEditTextErasable();
                listener.onCityEditFocusChanged(true, editText);
                searchItem.setSearchAddressTextWatcher(true);
                listener.onCityEditFocused();

            }
        });
    }

    private DestinationConfirmCityAndAddressItem.ChangeModeListener changeModeListener =
            new DestinationConfirmCityAndAddressItem.ChangeModeListener() {
        @Override
        public void onAddressSearchRequested() {
            listener.onAddressEditFocused();
        }

        @Override
        public void onCitySelected() {
            listener.onCityEditFocused();
        }
    };

    private TextWatcher addressTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (searchItem != null) {
                // Copies the item's chosen target and its city id into selectParam, so the report
                // below and later clear tracking carry the latest pick.
                if (searchItem.getSearchTargetAddress() != null) {
                    selectParam.city_id = searchItem.getSearchTargetAddress().city_id;
                    selectParam.searchTargetAddress = searchItem.getSearchTargetAddress();
                }
                // A null Editable is sent as an empty query string.
                listener.onSearchAddress(selectParam.addressType, selectParam,
                        s == null ? "" : s.toString());
            }
        }
    };

    private TextWatcher queryTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Unlike the address watcher, this uses s without a null check.
            final String query = s.toString();
            listener.onSearchCity(selectParam.addressType, query);
        }
    };

    /**
     * This must be set before any watcher or click fires, since those callbacks call it directly.
     */
    public void setPoiSelectHeaderViewListener(PoiSelectHeaderViewListener listener) {
        this.listener = listener;
    }

    public void setOnEndOnlyHeaderViewListener(OnEndOnlyListener endOnlyListener) {
        this.endOnlyListener = endOnlyListener;
    }

    public void resetSearch() {
        searchItem.setAddressViewEditText("");
    }

    /**
     * Hands out the live item, so callers change the same view this header drives.
     */
    public DestinationConfirmCityAndAddressItem getEndPoiSearchItem() {
        return searchItem;
    }

}

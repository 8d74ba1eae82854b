/*
 * Lets the user pick a drop-off point on a map, with a header search field and a sliding address
 * list. onCreate reads a PoiSelectParam from the intent, fixes a few of its fields, builds the
 * header, and adds a DestinationConfirmFragment into an overlay frame. It then asks for the map
 * asynchronously. Once the map is ready, a MapPageController is built, and it is initialised only
 * after the map has loaded. Choosing a place in the list hides the overlay and hands the place to
 * the controller. The controller reports back through SearchPageCallback, and onSearchPoiSet
 * returns the place as the activity result.
 */
package com.sdk.address.address.confirm.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.MapView;
import com.didi.common.map.OnMapReadyCallback;
import com.didi.sdk.map.common.base.location.MyLocationController;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.sdk.address.R;
import com.sdk.address.PoiSelectHeaderViewListener;
import com.sdk.address.address.AddressResult;
import com.sdk.address.address.bottom.BottomPoiSelectListener;
import com.sdk.address.address.confirm.destination.DestinationConfirmFragment;
import com.sdk.address.address.confirm.destination.widget.DestinationConfirmCityAndAddressItem;
import com.sdk.address.address.confirm.search.util.SearchCommonUtil;
import com.sdk.address.address.confirm.search.util.SearchConfirmTrack;
import com.sdk.address.address.confirm.search.page.MapPageController;
import com.sdk.address.address.confirm.search.page.MapSearchListPage;
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair;
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout;
import com.sdk.address.address.confirm.search.widget.SearchConfirmHeaderView;
import com.sdk.address.fastframe.BaseActivity;
import com.sdk.address.util.PoiConverter;
import com.sdk.address.util.AddressUtils;
import com.sdk.address.util.PageState;
import com.sdk.poibase.PoiLogger2;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommonPoi;

public class SearchConfirmActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, SearchPageCallback {
    private static final String TAG = "SearchConfirmActivity";
    private SearchConfirmHeaderView headerView;
    private FrameLayout addressListView = null;
    private SearchBottomLayout bottomLayout;
    private DestinationConfirmFragment destinationFragment = null;
    /**
     * Read and cleared only in switchPageState; while true, the end item's address text is
     * refreshed once before the list is shown.
     */
    private boolean needRefreshEndAddress = false;
    /**
     * True while the slide-out animation runs. onBackPressed uses it, so a back press during the
     * slide-out goes to handleBack rather than starting a second hide.
     */
    private boolean isAnimatingOut = false;
    private DestinationConfirmCityAndAddressItem endPoiSearchItem;
    private Map map;
    /**
     * Stays null until onMapReady runs, so callbacks that can fire before the map is ready check
     * it first.
     */
    private MapPageController presenter = null;
    /**
     * Loaded from the intent and adjusted in onCreate, and replaced when the fragment reports new
     * parameters. The fragment and the controller each receive the result of copyParam rather than
     * this object.
     */
    private PoiSelectParam selectParam;
    private String mapChooseType;
    private String firstEnterOperationParam;
    /**
     * Set at the end of onCreate; onDestroy reports the time elapsed since then.
     */
    private long startTimeMillis = 0L;

    private MapView mapView;
    private MyLocationController myLocation;
    // No file says what a tap on the user's own marker does here, so nothing hears it.
    private Map.OnMarkerClickListener mLocationListener;

    /**
     * Handed to the fragment as its selection listener; only onPoiSelected and onParamChanged do
     * anything here.
     */
    private final BottomPoiSelectListener poiSelectListener = new BottomPoiSelectListener() {
        @Override
        public void onTextChanged(String text) {
        }

        @Override
        public void onPoiClicked(RpcPoi poi) {
        }

        @Override
        public void onPoiSelected(RpcPoi poi, boolean isRecommend) {
            hideSearchPage();
            if (presenter == null) {
                return;
            }
            // The chosen place is stored on the search list page before the controller switches
            // pages. The source tag is "rec_poi" for a recommended place and "sug_poi" otherwise.
            presenter.getMapSearchListPage().setSearchPoiData(
                    true, SearchPoiDataPair.create(poi, "second_page_poi_type"));
            presenter.enterSearchPoiPage(selectParam, poi, isRecommend ? "rec_poi" : "sug_poi", "search_second_page_entrance");
        }

        @Override
        public void onParamChanged(PoiSelectParam selectParam) {
            // Adopts the fragment's new parameters, mirrors their city and query into the header,
            // then reopens the controller's list page with a copy.
            hideSearchPage();
            SearchConfirmActivity.this.selectParam = selectParam;
            endPoiSearchItem.setRpcCity(AddressUtils.toCity(SearchConfirmActivity.this.selectParam.searchTargetAddress));
            headerView.getEndPoiSearchItem().setAddressViewEditText(selectParam.query);
            presenter.enterSearchListPage(SearchConfirmActivity.this.selectParam.copyParam());
        }

        @Override
        public void onCancel() {
        }
    };
    private final DestinationConfirmFragment.FragmentListener fragmentListener = new DestinationConfirmFragment.FragmentListener() {
        @Override
        public void onBackClick() {
            hideSearchPage();
        }

        @Override
        public void onCancelClick() {
            finishAllSugActivity();
        }

        @Override
        public void onPrepared() {
            // Called when the fragment is ready; the list opens on its own only if the header has
            // no usable city yet.
            showListWhenCityReady();
        }
    };

    private final PoiSelectHeaderViewListener headerListener = new PoiSelectHeaderViewListener() {
        @Override
        public void onCityEditFocusChanged(boolean onFocus, EditText view) {
            if (onFocus) {
                // Hides the soft keyboard when the city field gains focus; showing the list for a
                // city search is handled by onCityEditFocused.
                AddressUtils.hideKeyboard(SearchConfirmActivity.this, view);
            }
        }

        @Override
        public void onSearchCity(int whichOne, String text) {
        }

        @Override
        public void onSearchAddress(int whichOne, PoiSelectParam param, String source) {

        }

        @Override
        public void onCityEditFocused() {
            switchPageState(false);
        }

        @Override
        public void onAddressEditFocused() {
            // The bottom layout is hidden and the list opens in result state.
            bottomLayout.setVisibility(View.GONE);
            switchPageState(true);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_cancel_button) {
            finishAllSugActivity();
        } else if (v.getId() == R.id.search_back_button) {
            handleBack();
        }
    }

    /**
     * If the controller can step back to its search list, the header is restored from the held
     * selectParam. Otherwise, including when the map is not ready yet, the activity closes.
     */
    private void handleBack() {
        if (presenter != null && presenter.backSearchList()) {
            endPoiSearchItem.setRpcCity(AddressUtils.toCity(selectParam.searchTargetAddress));
            headerView.getEndPoiSearchItem().setAddressViewEditText(selectParam.query);
        } else {
            finish();
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. It calls super.finish directly, which
     * skips the exit transition added by this class's finish. Any exception is printed and
     * swallowed.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "sdk_address_finish_sug_activity".equals(intent.getAction())) {
                try {
                    SearchConfirmActivity.super.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onMapReady(Map readyMap) {
        if (readyMap == null) {
            return;
        }
        map = readyMap;
        readyMap.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        // The logo and scale-bar offsets come from the base class fields isDisplayMapLogo and
        // logoLeft.
        if (isDisplayMapLogo) {
            map.getUiSettings().setLogoPosition(4);
            map.getUiSettings().setLogoMarginLeft(logoLeft);
            map.getUiSettings().setScaleBarMarginLeft(logoLeft);
        }
        // The controller gets its own copy of the parameters, the map, the content layout, and
        // this activity as its callback.
        presenter = new MapPageController(selectParam.copyParam(), readyMap, getContentLayout(), this);
        // Controller setup is deferred until the map reports it has loaded.
        map.setOnMapLoadedCallback(new Map.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                presenter.init(mapChooseType);
            }
        });
        // The location controller exists only from here on, so location updates that arrive before
        // the map is ready are dropped in handleLocationChanged.
        myLocation = new MyLocationController(this, map, mLocationListener);
        myLocation.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_confirm);
        setToolbarVisibility(View.GONE);
        Intent intent = getIntent();;
        if (intent != null) {
            selectParam = (PoiSelectParam) intent.getSerializableExtra("ExtraAddressParam");
        }
        // Without parameters the activity closes before any view is built, which is why the
        // lifecycle methods check mapView for null.
        if (selectParam == null) {
            finish();
            return;
        }

        // These three fields are forced regardless of what the caller sent. This happens before
        // any copy is made, so the fragment and controller copies inherit the forced values.
        selectParam.addressType = 2;
        selectParam.isShowCommonAddress = false;
        selectParam.isShowLocation = false;
        PoiLogger2.logInfo(TAG, "onCreate-initialAddressPoi--\uff08startPoiAddressPair == null\uff09=" + (selectParam.startPoiAddressPair == null) + "--" + (selectParam.endPoiAddressPair == null));

        mapChooseType = (String) intent.getSerializableExtra("map_choose_type_param");

        // Derived from the map choose type and the parameters, and passed to the fragment as an
        // argument.
        firstEnterOperationParam = SearchCommonUtil.getOperation(mapChooseType, selectParam);

        initViews(savedInstanceState);
        // Asynchronous; the result arrives in onMapReady.
        mapView.getMap(this);
        startTimeMillis = System.currentTimeMillis();
        // Lets other pages close this activity by sending the "sdk_address_finish_sug_activity"
        // local broadcast.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(finishReceiver, new IntentFilter("sdk_address_finish_sug_activity"));

        SearchConfirmTrack.Companion.trackMapWycSelectDropoffMapPageEn(selectParam);
    }

    private void initViews(Bundle savedInstanceState) {
        mapView = findViewById(R.id.search_confirm_map_view);
        mapView.setMapVendor(MapVendor.DIDI);
        mapView.onCreate(savedInstanceState);

        headerView = findViewById(R.id.search_confirm_header_view);
        headerView.setData(selectParam, mapChooseType);
        headerView.setPoiSelectHeaderViewListener(headerListener);
        // Opens the list in result state when the end item already has a city, and in search state
        // otherwise.
        headerView.setOnEndOnlyHeaderViewListener(new SearchConfirmHeaderView.OnEndOnlyListener() {
            @Override
            public void onEndOnlyClick() {
                if (headerView.getEndPoiSearchItem() != null && headerView.getEndPoiSearchItem().getCurrentRpcCity() != null) {
                    switchPageState(true);
                } else {
                    switchPageState(false);
                }
            }
        });
        // Cached here so that later calls reuse the end item the header returned at setup.
        endPoiSearchItem = headerView.getEndPoiSearchItem();
        findViewById(R.id.search_cancel_button).setOnClickListener(this);
        findViewById(R.id.search_back_button).setOnClickListener(this);

        bottomLayout = findViewById(R.id.search_bottom_confirm_layout);
        addDestinationFragment();
    }

    /**
     * The fragment receives a copy of the parameters with entrancePageId set. The transaction
     * commit is asynchronous, so the fragment may not be attached yet when the list is first
     * requested.
     */
    private void addDestinationFragment() {
        addressListView = findViewById(R.id.search_address_list_view);
        destinationFragment = new DestinationConfirmFragment();
        Bundle args = new Bundle();
        PoiSelectParam copy = selectParam.copyParam();
        copy.entrancePageId = "select_dropoff_map";
        args.putSerializable("mPoiSelectParam", copy);
        args.putString("mFirstEnterOperationParam", firstEnterOperationParam);
        destinationFragment.setArguments(args);
        destinationFragment.setAddressSelectedListener(poiSelectListener);
        destinationFragment.setFragmentListener(fragmentListener);
        getSupportFragmentManager().beginTransaction().add(R.id.search_address_list_view, destinationFragment, "mDestinationConfirmFragment").commit();
    }

    /**
     * Returns quietly while the fragment is not attached. The query text is passed along only when
     * the controller's current page is the MapSearchListPage; otherwise only the city and point
     * are passed.
     */
    private void showAddressList(int pageStatus) {
        if (destinationFragment == null || !destinationFragment.isAdded()) {
            return;
        }
        if (presenter != null && presenter.getCurrentPage() instanceof MapSearchListPage) {
            destinationFragment.setCityAndPoiWithText(endPoiSearchItem.getCurrentRpcCity(), endPoiSearchItem.getPoiSelectPointPairValue(), selectParam.query);
        } else {
            destinationFragment.setCityAndPoi(endPoiSearchItem.getCurrentRpcCity(), endPoiSearchItem.getPoiSelectPointPairValue());
        }
        destinationFragment.onPageChanged(pageStatus);
        Animation animation = AnimationUtils.loadAnimation(getApplication(), R.anim.departure_confirm_fragment_right_in);
        addressListView.setVisibility(View.VISIBLE);
        addressListView.startAnimation(animation);

        // In result state, an empty address field shows the empty view; otherwise the place list
        // is refreshed.
        if (destinationFragment != null && pageStatus == PageState.RESULT) {
            if (TextUtils.isEmpty(headerView.getEndPoiSearchItem().getSearchAddressEditTextErasable().getText())) {
                destinationFragment.showEmptyAddress();
            } else {
                destinationFragment.onPoiListRefresh();
            }

        }
    }

    /**
     * The frame becomes GONE only when the animation ends, and isAnimatingOut stays true until
     * then. The fragment refresh below runs at once rather than after the animation.
     */
    private void hideAddressList() {
        Animation animation = AnimationUtils.loadAnimation(getApplication(), R.anim.departure_confirm_fragment_right_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimatingOut = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimatingOut = false;
                addressListView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                isAnimatingOut = false;
                addressListView.setVisibility(View.GONE);
            }
        });
        addressListView.startAnimation(animation);
        if (destinationFragment != null) {
            destinationFragment.onPoiListRefresh();
        }
    }

    /**
     * Acts only when the header city is null or its cityId is below 1. For example, with cityId 0
     * the list appears in search state 50 ms later; with cityId 5 nothing happens.
     */
    private void showListWhenCityReady() {
        if (headerView.getCurrentCity() == null || headerView.getCurrentCity().cityId < 1) {
            headerView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    bottomLayout.setVisibility(View.GONE);
                    showAddressList(PageState.SEARCH);
                }
            }, 50L);
        }
    }

    @Override
    public void onBackPressed() {
        // While the list is visible and not already sliding out, back closes the list; otherwise
        // it goes through handleBack.
        if (addressListView.getVisibility() == View.VISIBLE && !isAnimatingOut) {
            hideSearchPage();
        } else {
            handleBack();
        }
    }

    /**
     * Every close path in this class except the finish broadcast goes through here, so they all
     * share this exit transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.poi_one_address_right_out);
    }

    /**
     * Shows the address list in result state when confirmed, otherwise in search state.
     *
     * @param isConfirm
     */
    private void switchPageState(boolean isConfirm) {
        // The flag is cleared whether or not it was set, so one request causes at most one
        // refresh.
        if (needRefreshEndAddress) {
            endPoiSearchItem.refreshAddressText();
        }
        needRefreshEndAddress = false;

        if (!isConfirm) {
            showAddressList(PageState.SEARCH);
        } else {
            showAddressList(PageState.RESULT);
        }
    }

    /**
     * The which argument is only logged. The caller receives RESULT_OK with the place under
     * "poi_confirm_map_select_address".
     */
    public void setResultBack(int which, RpcPoi address) {
        PoiLogger2.logInfo(TAG, "setResultBack type=" + which + " address=" + address);
        Intent intent = new Intent();
        intent.putExtra("poi_confirm_map_select_address", address);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Hides the keyboard for the end item first, then slides the list out.
     */
    public void hideSearchPage() {
        AddressUtils.hideKeyboard(this, endPoiSearchItem);
        hideAddressList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // The controller is null if the map has not become ready yet, so it is skipped in that
        // case.
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Reports the time spent on the page, measured from the end of onCreate.
        SearchConfirmTrack.Companion.trackMapWycSelectDropoffMapPageEx(selectParam, System.currentTimeMillis() - startTimeMillis);

        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(finishReceiver);

        if (mapView != null) {
            mapView.onDestroy();
        }
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Request code 11 is handled as the company address and 10 as the home address. The returned
     * place is converted and renamed with the matching localized label. It is then given to the
     * fragment if attached and broadcast with type 2 for company or 1 for home.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && Activity.RESULT_OK == resultCode) {
            AddressResult result = (AddressResult) data.getSerializableExtra("ExtraAddressResult");
            if (11 == requestCode) {
                RpcCommonPoi rpcCommonPoi = PoiConverter.toCommonPoi(result.address);
                if (null != rpcCommonPoi) {
                    rpcCommonPoi.name = getString(R.string.poi_one_address_company);
                }
                if (destinationFragment != null && destinationFragment.isAdded()) {
                    destinationFragment.setCompanyAddress(rpcCommonPoi);
                }
                SearchCommonUtil.sendUpdateCompanyAndHomeBroadcast(this, 2, rpcCommonPoi);
            } else if (10 == requestCode) {
                RpcCommonPoi rpcCommonPoi = PoiConverter.toCommonPoi(result.address);
                if (null != rpcCommonPoi) {
                    rpcCommonPoi.name = getString(R.string.poi_one_address_home);
                }
                if (destinationFragment != null && destinationFragment.isAdded()) {
                    destinationFragment.setHomeAddress(rpcCommonPoi);
                }
                SearchCommonUtil.sendUpdateCompanyAndHomeBroadcast(this, 1, rpcCommonPoi);
            }
        }
    }

    @Override
    protected void handleLocationChanged(DIDILocation location) {
        // Forwarded only once onMapReady has created the location controller.
        if (this.myLocation != null) {
            this.myLocation.updateLocation(location);
        }
    }

    /**
     * This activity sets its own layout with setContentView in onCreate, so the base class
     * content-view hooks are not used.
     */
    @Override
    public boolean inContentView() {
        return false;
    }

    @Override
    public void loadContentView(Bundle savedInstanceState) {
    }

    /**
     * Called by the controller when it settles on an end point; the header's end item is updated
     * to show it.
     */
    @Override
    public void onEndPoiSet(RpcPoi poi) {
        endPoiSearchItem.updateReverseRpcPoi(poi, 2);
    }

    /**
     * Called by the controller once a place is confirmed; the activity ends and returns the place
     * to its caller.
     */
    @Override
    public void onSearchPoiSet(RpcPoi poi) {
        setResultBack(1, poi);
    }

    @Override
    public boolean canShowMapLogo() {
        return isDisplayMapLogo;
    }

    /**
     * Lets the controller ask whether this activity has already been destroyed before it calls
     * back.
     */
    @Override
    public boolean isPageDestroyed() {
        return isDestroy(this);
    }


}

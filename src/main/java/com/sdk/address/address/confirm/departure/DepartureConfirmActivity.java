/*
 * Lets the user confirm a pickup point on a map, starting from a PoiSelectParam read from the
 * launching intent; the page finishes at once if that extra is missing. A pin controller on the
 * map reports loading, change and failure back through the DepartureListener callbacks, and each
 * new address drives the bubble text, a walking route, station cards, a recommendation card and
 * the bottom confirm bar. Tapping the header hides the bar and slides in an address-list fragment
 * in edit or search mode. Picking a place there moves the pin and returns the page to map mode,
 * tracked in pageState. Confirming puts an AddressResult into the activity result, may send a
 * local broadcast, and finishes. The fields departureAddress, pageState, pendingReset and
 * locationReady carry state between these callbacks.
 */
package com.sdk.address.address.confirm.departure;

import android.content.Context;
import android.content.Intent;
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
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.common.map.util.PolygonUtils;
import com.didi.map.element.track.MapCardTracker;
import com.didi.map.element.card.CommunicateCard;
import com.didi.map.element.card.CardDataProvider;
import com.didi.map.element.card.CardInfo;
import com.didi.map.element.card.hundredthirtysixqveafzck.CardConfig;
import com.didi.map.element.card.hundredthirtysixqveafzck.CardController;
import com.didi.map.element.card.hundredthirtysixqveafzck.CardListener;
import com.didi.map.element.card.CardManager;
import com.didi.map.element.card.parking.DepartureRecCardView;
import com.didi.map.element.draw.DepartureParkingScene;
import com.didi.map.element.draw.model.ParkParam;
import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didi.sdk.map.common.base.MyLocationHolder;
import com.didi.sdk.map.mappoiselect.DepartureController;
import com.didi.sdk.map.mappoiselect.PoiSelectStore;
import com.didi.sdk.map.mappoiselect.bubble.DepartureBubble60;
import com.didi.sdk.map.mappoiselect.config.PoiSelectConfig;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.didi.sdk.map.mappoiselect.util.GeoUtils;
import com.didi.sdk.map.mappoiselect.util.RequesterTypeUtils;
import com.didi.sdk.util.PoiIdValidator;
import com.didi.sdk.util.ThreadUtils;
import com.didi.sdk.util.collection.CollectionUtils;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.sdk.address.PoiSelectHeaderViewListener;
import com.sdk.address.AddressManager;
import com.sdk.address.R;
import com.sdk.address.address.AddressResult;
import com.sdk.address.address.bottom.AddressSelectedListener;
import com.sdk.address.address.model.AddressHolder;
import com.sdk.address.address.model.old.DepartureConverter;
import com.sdk.address.address.model.old.DepartureResult;
import com.sdk.address.fastframe.BaseActivity;
import com.sdk.address.util.AddressStatistics2;
import com.sdk.address.util.AddressTrack;
import com.sdk.address.util.AddressTracker;
import com.sdk.address.util.AddressUtils;
import com.sdk.address.util.MapGrayConfig;
import com.sdk.address.util.PoiConverter;
import com.sdk.address.util.MapUtil;
import com.sdk.address.util.PageState;
import com.sdk.address.widget.DepartureConfirmCityAndAddressItem;
import com.sdk.poibase.PoiLogger2;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSessionHelper;
import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.ContentAndColor;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.RpcPoiExtendInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.parkline.ParkLineParam;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.FenceLatLng;
import com.sdk.poibase.model.poi.StationFencePoi;
import com.sdk.poibase.model.poi.StationV2FunctionArea;
import com.sdk.poibase.model.poi.StationV2FunctionAreaList;
import com.sdk.poibase.model.startpoint.StartBottomCardInfo;
import com.sdk.poibase.model.startpoint.StartBubbleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DepartureListener so the pin controller can push address events here. That link
 * exists only while the pin's listener is this activity: switchHeaderMode clears it and
 * returnToConfirm sets it again.
 */
public class DepartureConfirmActivity extends BaseActivity implements DepartureController.DepartureListener {

    private static final String LOG_TAG = "DepartureConfirmActivity";
    /**
     * Static, so every instance shares it. It is passed to the pin controller at start and again
     * when a station fence is shown.
     */
    private static Padding mapPadding = new Padding(50, 200, 50, 600);
    protected PoiSelectParam poiParam = null;

    /**
     * Writes the poi into the header item with source type 3, then moves the pin to the poi's
     * coordinates, using the last valid fix as the origin. It reads base_info without a null
     * check, so callers must pass a poi that has one.
     */
    public void moveToPoi(RpcPoi rpcPoi) {
        cityAndAddressItem.setRpcPoiAndSourceType(rpcPoi, 3);
        RpcPoiBaseInfo baseInfo = rpcPoi.base_info;
        LatLng departureLocLatLng = new LatLng(baseInfo.lat, baseInfo.lng);
        // may be null
        DIDILocation loc = DIDILocationManager.getInstance(this).getLastLocation();
        // Stays null when there is no valid fix, and the pin is then moved with no origin point.
        LatLng lastLatLng = null;
        if (loc != null && loc.isValid()) {
            lastLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        }
        // The zoom level comes from MapGrayConfig, and the coordinate type is the poi's own, so
        // its lat and lng are read in their source system.
        mDeparturePin.setDepartureLocation(lastLatLng, departureLocLatLng, true,
                MapGrayConfig.getMapLevel(), true, true, baseInfo.coordinate_type);
    }

    /**
     * A fresh session id is made in onCreate and later written into poiParam.textSearchSessionID
     * when a station card is dismissed.
     */
    protected String traceId = "";
    private Map mMap;
    private MapView mapView;

    private FrameLayout containerLayout;
    private DepartureConfirmHeaderView headerView;
    private DepartureConfirmCityAndAddressItem cityAndAddressItem;
    private DepartureConfirmBottomButtonLayout bottomButtonLayout;

    private FrameLayout addressListContainer = null;
    private DepartureConfirmFragment departureFragment = null;

    private DepartureLocationButton locationButton;

    /**
     * HEADER_MODE is the map view with the bottom bar shown. switchHeaderMode and resetPinDelayed
     * move it to EDIT_MODE or SEARCH_MODE_ONE while the list is shown, and returnToConfirm sets it
     * back.
     */
    private int pageState = PageState.HEADER_MODE;
    /**
     * Set when loading of a pin address starts and cleared once the address UI is updated. If it
     * is still set when the list opens, the header address text is reset first.
     */
    private boolean pendingReset = false;

    /**
     * Copied from poiParam in onCreate. Together with isPickAirport it decides whether station
     * cards are used.
     */
    private boolean useStationCardInConfirm = true;

    /**
     * True only when callerId is exactly "pick_airport". It locks the header and turns off station
     * cards.
     */
    private boolean isPickAirport = false;

    /**
     * The address currently under the pin. onCreate seeds it only from a start poi whose srctag is
     * "android_default". After that it is replaced on every change or fetch failure, and it is the
     * fallback poi for the confirm button.
     */
    private DepartureAddress departureAddress = null;

    private DeparturePinController mDeparturePin;
    private WalkRouteDrawer routeOverlay;
    /**
     * Set first in onDestroy so that late calls to updateLocation stop drawing routes.
     */
    private boolean destroyed;
    /**
     * Starts true, turns false on a location error, and returns to true on the next fix. That next
     * fix also redraws the route for the current address.
     */
    private boolean locationReady = true;
    /**
     * Lets showStartPoi run at most once, even if the map-loaded callback fires again.
     */
    private boolean mapReady = false;
    /**
     * True while the list's slide-out animation runs, so a back press during it is not turned into
     * another returnToConfirm.
     */
    private boolean listAnimating = false;

    /**
     * Draws parking lines for the page; poiListener feeds it whenever the pin reports a park-line
     * poi.
     */
    private DepartureParkingScene pageMapElements;
    private MyLocationHolder.Helper myLocation;
    // No file says what a tap on the user's own marker does here, so nothing hears it.
    private Map.OnMarkerClickListener mLocationListener;


    /**
     * The order matters here: poiParam must be read before initViews, because the header and the
     * list fragment both take it. The map work waits for the async ready callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null argument is passed, so the session id does not depend on any earlier session.
        traceId = PoiSessionHelper.generateSessionId(null);

        AddressStatistics2.reportPageCode(101);

        setContentView(R.layout.activity_departure_confirm);
        // The layout carries its own header and back button, so the base toolbar is hidden.
        setToolbarVisibility(View.GONE);

        // region get poi select param
        Intent intent = getIntent();
        if (intent != null) {
            poiParam = (PoiSelectParam) intent
                    .getSerializableExtra("ExtraAddressParam");
        }
        // Without a parameter the page cannot work, so it closes. The return stops the rest of
        // onCreate from dereferencing the null param.
        if (poiParam == null) {
            finish();
            return;
        }
        // Overrides whatever the caller sent, so the common-address view is always requested on
        // this page.
        poiParam.commonAddressControlType = CommonAddressControlType.SHOW_COMMON_ADDRESS_VIEW;
        // endregion

        AddressTracker.reportEntry(poiParam);

        // Registered under this instance's hashCode. onDestroy unregisters the same key.
        AddressManager.getInstance().register(this.hashCode());

        // region init map view
        mapView = findViewById(R.id.map_view);
        // The vendor is set before mapView.onCreate, and the map lifecycle is then forwarded from
        // the activity's own lifecycle methods.
        mapView.init(MapVendor.DIDI);
        mapView.onCreate(savedInstanceState);

        // Must come after poiParam is checked, since the header, the fragment copy and the
        // tracking calls all read it.
        initViews();
        //endregion

        destroyed = false;
        useStationCardInConfirm = poiParam.isUseStationCardInConfirmPage;
        isPickAirport = "pick_airport".equals(poiParam.callerId);

        // Seeds departureAddress only for a valid start poi that is a reverse-geocoded default
        // point (srctag "android_default"). This gives the confirm button a fallback poi before
        // any pin callback arrives.
        if (poiParam != null && poiParam.startPoiAddressPair != null
                && poiParam.startPoiAddressPair.rpcPoi != null) {
            RpcPoi poi = poiParam.startPoiAddressPair.rpcPoi;
            if (poi.isValid()) {
                RpcPoiBaseInfo poiBaseInfo = poi.base_info;
                if (poiBaseInfo != null
                        && "android_default".equals(poiBaseInfo.srctag)) {
                    departureAddress = new DepartureAddress(poiParam.startPoiAddressPair.rpcPoi,
                            false, poiBaseInfo.displayname);
                }
            }
        }

        // For airport pickup, the city and address edit fields can be neither edited nor clicked,
        // and the header shows the flight number.
        if (isPickAirport) {
            headerView.setAddressCityEditViewEnableEditAndClick(false);
            headerView.setPickAirportHeader(poiParam.flightNo);
        }

        mapView.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(Map map) {
                // A null map leaves the page with nothing to show, so it closes.
                if (map == null) {
                    finish();
                    return;
                }

                mMap = map;

                // Zoom gestures are turned off, so users can only drag the map; the pin keeps the
                // zoom from MapGrayConfig.getMapLevel().
                mMap.getUiSettings().setZoomGesturesEnabled(false);
                mMap.getUiSettings().setCompassEnabled(false);
                // isDisplayMapLogo and logoLeft come from BaseActivity. The same logoLeft value is
                // used as both the left and the bottom margin.
                if (isDisplayMapLogo) {
                    mMap.getUiSettings().setLogoPosition(4);
                    mMap.getUiSettings().setLogoMarginLeft(logoLeft);
                    mMap.getUiSettings().setLogoMarginBottom(logoLeft);

                }
                // The pin is created before the map-loaded listener is registered, so showStartPoi
                // always finds mDeparturePin set.
                initDeparturePin();

                // show the start poi once the map has loaded
                mMap.setOnMapLoadedListener(new Map.OnMapLoadedListener() {

                    @Override
                    public void onMapLoaded() {
                        // mapReady makes sure the start poi is shown only once, even if
                        // onMapLoaded fires more than once.
                        if (!mapReady) {
                            mapReady = true;
                            showStartPoi();
                        }
                    }

                });

                // onDestroy sets mapView to null, so a ready callback that comes after destruction
                // skips creating the location helper and the route drawer.
                if (mapView != null) {
                    myLocation = new MyLocationHolder.Helper(DepartureConfirmActivity.this, mMap,
                            mLocationListener);
                    myLocation.start();

                    // Until this runs, routeOverlay is null, and updateLocation draws nothing.
                    routeOverlay = new WalkRouteDrawer(mapView, "pickup_confirm_page");

                }

            }
        });

        // Built right away in onCreate from mapView.getMap(), not inside the async ready callback.
        pageMapElements = new DepartureParkingScene(mapView.getMap(),
                "departure_confirm_page");
        AppStateMonitor.getInstance().init(this.getApplicationContext());
        // Paired with removeListener in onDestroy. The listener refreshes the pin when the app
        // comes back to the foreground.
        AppStateMonitor.getInstance().addListener(appStateListener);

    }

    @Override
    public void loadContentView(Bundle savedInstanceState) {
    }

    private void initViews() {
        containerLayout = findViewById(R.id.fl_container);

        headerView = findViewById(R.id.departure_header_view);
        headerView.setPoiSelectParam(poiParam);
        headerView.setPoiSelectHeaderViewListener(poiHeaderListener);

        // When station mode applies and the page is in map mode, a tap only hides the station
        // card. Otherwise the list opens in edit mode if the header already knows a city, and in
        // search mode if it does not.
        headerView.setOnStartOnlyHeaderViewListener(new DepartureConfirmHeaderView.OnStartOnlyHeaderViewListener() {

            @Override
            public void onStartOnly() {
                if (PoiSelectConfig.isStationCardEnabled() && isStationModeEnabled()
                        && pageState == PageState.HEADER_MODE) {
                    if (StationCardManager.getInstance() != null) {
                        StationCardManager.getInstance().hide();
                    }
                } else if (headerView.getStartPoiSearchItem() != null
                        && headerView.getStartPoiSearchItem().getCurrentRpcCity() != null) {
                    switchHeaderMode(true);
                } else {
                    switchHeaderMode(false);
                }
            }
        });

        // Resets the pin, reports the back action, then calls this class's finish, which plays the
        // right-out transition.
        findViewById(R.id.departure_back_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mDeparturePin != null) {
                    mDeparturePin.reset();
                }
                AddressTracker.reportBack(poiParam);
                finish();
            }
        });

        // The header item holds the city and the address the page works with. It must be taken
        // before initAddressFragment, because showAddressList reads it.
        cityAndAddressItem = headerView.getStartPoiSearchItem();

        initAddressFragment();

        bottomButtonLayout = findViewById(R.id.departure_confirm_layout);
        // Calls super.finish directly to skip this class's right-out transition, and plays the
        // alpha-out animation in its place.
        headerView.findViewById(R.id.departure_cancel_button).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mDeparturePin != null) {
                            mDeparturePin.reset();
                        }
                        AddressTrack.trackCancelClick(poiParam);
                        DepartureConfirmActivity.super.finish();
                        overridePendingTransition(0, R.anim.poi_one_address_alpha_out);
                    }
                });
        findViewById(R.id.confirm_departure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // bubble
                RpcPoi confirmPoi = bottomButtonLayout.getConfirmAddress();
                // When the bottom bar has no confirm address, the confirm falls back to the poi in
                // departureAddress. The result may still be null if neither is set.
                if (confirmPoi == null && departureAddress != null) {
                    confirmPoi = departureAddress.getPoi();
                }
                // setResultBack calls finish(), but the method carries on, so the tracking below
                // still runs.
                setResultBack(1, confirmPoi);
                // The end poi is passed to tracking only when poiParam reports one; a null pair
                // still yields null.
                if (poiParam.hasEndPoi()) {
                    AddressTracker.trackConfirm(poiParam, confirmPoi,
                            poiParam.endPoiAddressPair != null ? poiParam.endPoiAddressPair.rpcPoi
                                    : null,
                            departureAddress == null ? "" : departureAddress.getSource(),
                            departureAddress == null ? "" : departureAddress.getTraceId());
                } else {
                    AddressTracker.trackConfirm(poiParam, confirmPoi, null,
                            departureAddress == null ? "" : departureAddress.getSource(),
                            departureAddress == null ? "" : departureAddress.getTraceId());
                }

            }
        });

        // A tap recenters the pin on its current center. It does nothing until the map and the pin
        // exist.
        locationButton = findViewById(R.id.btn_location);
        locationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AddressTracker.trackLocationClick(poiParam);
                if (mapView == null || mapView.getMap() == null || mDeparturePin == null) {
                    return;
                }

                // The pin's current center is required; without it the tap does nothing. The
                // camera is moved to the center with zoom MapGrayConfig.getMapLevel().
                AddressHolder centerInfo = mDeparturePin.getPinLocation(true);
                if (centerInfo == null || centerInfo.latLng == null) {
                    return;
                }

                // The walking route is removed before the pin moves, so a stale route is not left
                // on the map.
                hidePickupCard();

                mDeparturePin.refresh();
                // Tags the next pin move as "back_to_loc", the same way other moves are tagged
                // "default", "change_city", "rec_poi" or "sug_poi".
                mDeparturePin.setPinOperation("back_to_loc");

                LatLng lastLatLng = null;
                DIDILocation loc = DIDILocationManager.getInstance(DepartureConfirmActivity.this)
                        .getLastLocation();
                if (loc != null && loc.isValid()) {
                    lastLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
                }

                // Unlike the other pin moves in this page, the third argument here is false. The
                // coordinate type comes from the pin center.
                mDeparturePin.setDepartureLocation(lastLatLng, centerInfo.latLng,
                        false, MapGrayConfig.getMapLevel(), true, true,
                        centerInfo.coordinateType);
            }
        });
    }

    /**
     * The fragment receives the object returned by poiParam.copyParam(), and entrancePageId is set
     * on that object, not on poiParam. Adding the fragment goes through a commit, so it may not be
     * added yet when the page first uses it.
     */
    private void initAddressFragment() {
        addressListContainer = findViewById(R.id.departure_address_list_view);

        departureFragment = new DepartureConfirmFragment();
        departureFragment.setAddressSelectedListener(bottomListener);
        departureFragment.setFragmentListener(fragmentListener);

        Bundle bundle = new Bundle();
        PoiSelectParam poiSelectParam = poiParam.copyParam();
        poiSelectParam.entrancePageId = "pickupconfirm";
        bundle.putSerializable("mPoiSelectParam", poiSelectParam);
        departureFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.departure_address_list_view, departureFragment,
                        "DepartureConfirmFragment")
                .commit();
    }

    /**
     * Slides the list in after giving the fragment the header's current city, the point pair and
     * the mode. If the fragment has not been added yet, the call returns and nothing is shown.
     */
    private void showAddressList(int state) {

        if (departureFragment == null || !departureFragment.isAdded()) {
            return;
        }

        departureFragment.updateCityAndPair(cityAndAddressItem.getCurrentRpcCity(),
                cityAndAddressItem.getPoiSelectPointPairValue());
        departureFragment.onSearchModeChanged(state);

        Animation animation = AnimationUtils.loadAnimation(getApplication(),
                R.anim.departure_confirm_fragment_right_in);
        addressListContainer.setVisibility(View.VISIBLE);
        addressListContainer.startAnimation(animation);

        // Only edit mode checks the search text: an empty field shows the fragment's empty view,
        // and any text hides it.
        if (departureFragment != null && state == PageState.EDIT_MODE) {
            if (TextUtils.isEmpty(
                    headerView.getStartPoiSearchItem().getSearchAddressEditTextErasable().getText())) {
                departureFragment.showEmpty();
            } else {
                departureFragment.hideEmpty();
            }
        }

    }

    /**
     * The container goes GONE only when the slide-out animation ends or repeats, and listAnimating
     * marks the time in between. The empty view is hidden right away.
     */
    private void hideAddressList() {
        Animation animation = AnimationUtils.loadAnimation(getApplication(),
                R.anim.departure_confirm_fragment_right_out);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                listAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                listAnimating = false;
                addressListContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listAnimating = false;
                addressListContainer.setVisibility(View.GONE);
            }
        });
        addressListContainer.startAnimation(animation);
        if (departureFragment != null) {
            departureFragment.hideEmpty();
        }

    }

    @Override
    public void onBackPressed() {
        // While the list is fully shown, back returns to map mode. During the slide-out, or when
        // the list is hidden, back resets the pin and leaves the page.
        if (addressListContainer.getVisibility() == View.VISIBLE && !listAnimating) {
            returnToConfirm();
        } else {
            if (mDeparturePin != null) {
                mDeparturePin.reset();
            }
            super.onBackPressed();
        }
    }

    /**
     * Returns null for a null poi, so onPoiParkLine then draws nothing. The user's id fills both
     * passengerId and userId, and the fields from the user callback stay unset when poiParam has
     * no callback.
     */
    private ParkLineParam buildParkLineParam(RpcPoi rpcPoi, MapView mapView) {
        if (rpcPoi == null) {
            return null;
        }
        ParkLineParam parkLineParam = new ParkLineParam();
        if (poiParam != null) {
            parkLineParam.productid = poiParam.productid;
            parkLineParam.accKey = poiParam.accKey;
        }

        if (poiParam != null && poiParam.getUserInfoCallback != null) {
            parkLineParam.phoneNum = poiParam.getUserInfoCallback.getPhoneNum();
            parkLineParam.passengerId = poiParam.getUserInfoCallback.getUserId();
            parkLineParam.userId = poiParam.getUserInfoCallback.getUserId();
            parkLineParam.token = poiParam.getUserInfoCallback.getToken();
        }

        parkLineParam.requesterType = RequesterTypeUtils.getRequesterType(this);
        parkLineParam.address = rpcPoi.base_info;

        if (mapView != null && mapView.getMap() != null) {
            // Without a map type, mapType is set to the empty string. Without a map at all, it is
            // not set.
            parkLineParam.mapType =
                    mapView.getMap().getMapType() != null
                            ? mapView.getMap().getMapType().toString()
                            : "";
        }

        // The coordinate type is copied only from a valid poi; otherwise the field keeps its
        // default.
        if (rpcPoi.isValid()) {
            parkLineParam.coordinateType =
                    rpcPoi.base_info.coordinate_type;
        }

        return parkLineParam;
    }

    private void initDeparturePin() {
        // The controller is built on the ready map. Pin events start only after the listeners
        // below are attached and the second start() call is made.
        mDeparturePin = new DeparturePinController(this, mMap);

        AddressUtils.log(LOG_TAG, "--initDeparturePin()--" + "new DeparturePin(getActivity(), mMapView"
                + ".getMap());---(mDeparturePin != null)" + (mDeparturePin != null));

        // start is called twice: first with the mode flag, parameter and shared padding, and last
        // with no arguments, after both listeners are set.
        mDeparturePin.start(true, poiParam, mapPadding);
        mDeparturePin.setListener(this);
        mDeparturePin.setPoiListener(poiListener);
        mDeparturePin.start();
    }

    /**
     * Moves the pin to the start poi only when the pair is valid and its poi_id is not accepted by
     * PoiIdValidator. In every other case the bar is reset and shows the no-location-permission
     * text.
     */
    private void showStartPoi() {

        if (poiParam.startPoiAddressPair != null && poiParam.startPoiAddressPair.isValid()
                && !PoiIdValidator.isValid(poiParam.startPoiAddressPair.rpcPoi.base_info.poi_id)) {
            RpcPoiBaseInfo poiBaseInfo = poiParam.startPoiAddressPair.rpcPoi.base_info;

            bottomButtonLayout.titleView.setText(poiBaseInfo.displayname);

            LatLng departureLocLatLng = new LatLng(poiBaseInfo.lat, poiBaseInfo.lng);
            mDeparturePin.setPinOperation("default");
            LatLng lastLatLng = null;
            DIDILocation loc = DIDILocationManager.getInstance(DepartureConfirmActivity.this)
                    .getLastLocation();
            if (loc != null && loc.isValid()) {
                lastLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
            }

            // The location button is expanded when the start poi is an airport and collapsed
            // otherwise.
            setLocationButtonExpanded(poiParam.startPoiAddressPair.rpcPoi.isAirport());
            mDeparturePin.setDepartureLocation(lastLatLng, departureLocLatLng, true,
                    MapGrayConfig.getMapLevel(), true, true,
                    poiBaseInfo.coordinate_type);

        } else {
            bottomButtonLayout.resetLayout();
            bottomButtonLayout.setOnlyShowPoiDisplayText(
                    getResources().getString(R.string.poi_one_address_no_location_permission));
        }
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
        // Each resume restarts the map, the route drawer's location updates and the pin's location
        // updates. onPause undoes the first two.
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        if (routeOverlay != null) {
            routeOverlay.startLocationUpdates();
        }
        if (mDeparturePin != null) {
            mDeparturePin.startLocationUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        if (routeOverlay != null) {
            routeOverlay.stopLocationUpdates();
        }

        if (mDeparturePin != null) {
            // The pause path calls resumeLocation on the pin, while onResume calls
            // startLocationUpdates.
            mDeparturePin.resumeLocation();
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
        // destroyed is set before anything else, so calls to updateLocation during teardown return
        // at once.
        destroyed = true;
        super.onDestroy();

        // Runs even when onCreate returned early, in which case poiParam is null and the map
        // objects below are null and skipped.
        AddressTrack.trackQuitClick(poiParam, getCityPoi(), getEndPoi());

        if (mapView != null) {
            mapView.onDestroy();
            // Nulling mapView makes later map-ready and lifecycle callbacks skip their map work.
            mapView = null;
        }
        if (mDeparturePin != null) {
            mDeparturePin.destroy();
        }

        if (routeOverlay != null) {
            routeOverlay.destroy();
        }
        if (myLocation != null) {
            myLocation.destroy();
            myLocation.stop();
        }
        // StationCardManager and DepartureCardHelper are reached through getInstance(). They are
        // torn down here so they do not keep this page's container.
        if (StationCardManager.getInstance() != null) {
            StationCardManager.getInstance().destroy();
        }

        AddressManager.getInstance().unregister(this.hashCode());
        if (DepartureCardHelper.getInstance() != null) {
            DepartureCardHelper.getInstance().release();
        }
        AppStateMonitor.getInstance().removeListener(appStateListener);
    }

    /**
     * Returns to map mode. It hides any station card, attaches the pin listener again
     * (switchHeaderMode cleared it), sets HEADER_MODE, syncs the city, slides the list out and
     * shows the bottom bar.
     */
    public void returnToConfirm() {

        if (isStationModeEnabled()) {
            // isStationModeEnabled has already checked departureAddress, the station list and the
            // two flags before getInstance() is used here.
            StationCardManager.getInstance().hide();
        }

        if (mDeparturePin != null) {
            mDeparturePin.setListener(this);
        }

        pageState = PageState.HEADER_MODE;
        headerView.setMapDisplayMode(true);

        AddressUtils.updateCity(this, cityAndAddressItem);

        hideAddressList();

        bottomButtonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * True only when the address has a station list, station cards are allowed in this page, and
     * the page is not an airport pickup. The same rule is checked inline in showStationCards.
     */
    private boolean isStationModeEnabled() {
        return this.departureAddress != null && departureAddress.getStationV2Info() != null
                && departureAddress.getStationV2Info().stationList != null && useStationCardInConfirm
                && !isPickAirport;
    }

    /**
     * Moves to list mode. A visible station card is cleared, the pin listener is detached so pin
     * events do not update the hidden map UI, and the bar is hidden. isList chooses EDIT_MODE;
     * false chooses SEARCH_MODE_ONE.
     */
    private void switchHeaderMode(boolean isList) {
        if (StationCardManager.getInstance() != null
                && StationCardManager.getInstance().isCardVisible()) {
            StationCardManager.getInstance().clearCard();
        }

        headerView.setMapDisplayMode(false);
        // Clears the header address text only while a pin load is still waiting, so half-loaded
        // text is not carried into the list.
        if (pendingReset) {
            cityAndAddressItem.resetAddressText();
        }
        if (mDeparturePin != null) {
            mDeparturePin.setListener(null);
        }

        pendingReset = false;
        bottomButtonLayout.setVisibility(View.GONE);

        if (isList) {
            pageState = PageState.EDIT_MODE;
            showAddressList(pageState);
        } else {
            pageState = PageState.SEARCH_MODE_ONE;
            showAddressList(pageState);
        }
    }

    @Override
    public void onStartDragging() {
        // When a drag starts, the bar is reset and the walking route is removed, because both
        // still describe the old point.
        bottomButtonLayout.resetLayout();
        mDeparturePin.refresh();
        hidePickupCard();
    }

    private void onLoadingStarted() {
        bottomButtonLayout.resetLayout();
        // Marks that the header text may be stale until updateAddressUi clears the flag.
        pendingReset = true;
    }

    @Override
    public void onDepartureLoading(LatLng latlng, String address) {
        AddressUtils.log(LOG_TAG, "-onDepartureLoading");
        onLoadingStarted();

        mDeparturePin.refresh();
        hidePickupCard();
    }

    /**
     * A null address still updates the map padding and collapses the location button, but skips
     * the bar. For callerId "intercity_carpool", the confirm button is enabled only when
     * isAddressInFence holds.
     */
    public void updateAddressUi(DepartureAddress address) {
        if (address != null) {
            if (isPickAirport) {
                headerView.setPickAirportHeader(poiParam.flightNo);
            }

            bottomButtonLayout.setBottomCardAddress(address);
            boolean enable = true;
            if (poiParam != null && "intercity_carpool".equalsIgnoreCase(poiParam.callerId)) {
                enable = isAddressInFence();
            }
            bottomButtonLayout.setConfirmButtonClickableAndEnable(enable);
            pendingReset = false;

        }

        updateMapPadding();

        boolean isAirport = address != null && address.getPoi() != null
                && address.getPoi().isAirport();
        setLocationButtonExpanded(isAirport);

    }

    /**
     * Waits 100 ms so the bar has been laid out with the new card. For example, with top 1500 and
     * bottom 1900 the map gets a bottom padding of 400. It runs only when the map logo is shown.
     */
    private void updateMapPadding() {
        if (!isDisplayMapLogo) {
            return;
        }

        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task checks again that the map and the bar exist and that the
                // activity is not destroyed, since any of these can change during the delay.
                if (mMap != null && mMap.getUiSettings() != null &&
                        bottomButtonLayout != null && !BaseActivity
                        .isDestroy(DepartureConfirmActivity.this)) {
                    int height = bottomButtonLayout.getBottom() - bottomButtonLayout.getTop();
                    mMap.getUiSettings().setPaddingBottom(height);
                    mMap.getUiSettings().setPadding(height);
                }
            }
        }, 100);
    }

    /**
     * 在配置了电子围栏的城市， 判断选点是否在围栏内
     */
    private boolean isAddressInFence() {
        // A reverse-geocoded default point counts as allowed. An address with an empty fence list
        // counts as outside. Otherwise the result is true as soon as one fence contains the poi.
        // With no departureAddress or an invalid poi, the result is false.
        if (departureAddress != null) {
            RpcPoi newPoi = departureAddress.getPoi();
            if (newPoi != null && newPoi.isValid()) {
                RpcPoiBaseInfo baseInfo = newPoi.base_info;
                if ("android_default".equals(baseInfo.srctag)) {// 逆地理位置点
                    return true;
                }

                List<FenceInfo> allFenceList = departureAddress.getFenceList();
                if (CollectionUtils.isEmpty(allFenceList)) {
                    return false;
                }
                LatLng poiPoint = new LatLng(baseInfo.lat, baseInfo.lng);
                for (FenceInfo fence : allFenceList) {
                    if (isInFence(fence, poiPoint)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Walks the same fences as isAddressInFence, but a default point (srctag "android_default")
     * returns false here. This value becomes result.isInFence in setResultBack.
     */
    private boolean isInAnyFence() {
        if (departureAddress != null) {
            RpcPoi newPoi = departureAddress.getPoi();
            if (newPoi != null && newPoi.isValid()) {
                RpcPoiBaseInfo baseInfo = newPoi.base_info;
                if ("android_default".equals(baseInfo.srctag)) {// 逆地理位置点
                    return false;
                }

                List<FenceInfo> allFenceList = departureAddress.getFenceList();
                if (CollectionUtils.isEmpty(allFenceList)) {
                    return false;
                }
                LatLng poiPoint = new LatLng(baseInfo.lat, baseInfo.lng);
                for (FenceInfo fence : allFenceList) {
                    if (isInFence(fence, poiPoint)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断点是否在围栏内
     */
    private boolean isInFence(FenceInfo fenceInfo, LatLng poiPoint) {
        // The polygon test takes the map, so every point is reported as outside until the map is
        // ready. A fence with an empty polygon never contains a point.
        if (mMap == null || fenceInfo == null || poiPoint == null) {
            return false;
        }

        if (!CollectionUtils.isEmpty(fenceInfo.polygon)) {
            List<LatLng> fenceLatlngs = new ArrayList<>(fenceInfo.polygon.size());
            for (FenceLatLng latLng : fenceInfo.polygon) {
                fenceLatlngs.add(new LatLng(latLng.lat, latLng.lng));
            }

            if (PolygonUtils.contains(mMap, fenceLatlngs, poiPoint)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDepartureAddressChanged(DepartureAddress address) {
        // The steps run in order: refresh the pin, store the address, set the bubble, update the
        // route, show or destroy the station cards, show the recommendation card, then update the
        // UI. A null address skips straight to updateAddressUi.
        if (mDeparturePin != null) {
            mDeparturePin.refresh();
        }
        departureAddress = address;

        if (departureAddress != null) {

            RpcPoi newPoi = departureAddress.getPoi();
            showBubble(departureAddress);
            updateLocation(newPoi);

            if (departureAddress.getStationV2Info() != null) {
                showStationCards(departureAddress);
            } else {
                if (StationCardManager.getInstance() != null) {
                    StationCardManager.getInstance().destroy();
                }
            }

            // The new address is converted to the older DepartureResult model, because showRecCard
            // reads its showDepartureCard flag and pickUpShiftBoxInfo.
            DepartureResult oldAddressModel = DepartureConverter.build(this, departureAddress);

            showRecCard(oldAddressModel, this);
        }

        updateAddressUi(address);

    }

    /**
     * When the model asks for the card, it is added and shown in containerLayout. Otherwise a
     * showing "departure_rec_type" card is dismissed, or the type is cleared when none is showing.
     * The caller must pass a non-null model.
     */
    private void showRecCard(DepartureResult oldAddrModel, Context ctx) {

        if (oldAddrModel.showDepartureCard) {
            DepartureCardHelper.getInstance().setListener(cardHelperListener);

            CardInfo cardInfo = new CardInfo();
            cardInfo.dataProvider = new CardDataProvider() {
                @Override
                public String getPhoneNum() {
                    // Gives an empty phone number when there is no user callback.
                    if (poiParam != null && poiParam.getUserInfoCallback != null) {
                        return poiParam.getUserInfoCallback.getPhoneNum();
                    }
                    return "";
                }

                @Override
                public RpcPoi getPoi() {
                    // Reads the current address from PoiSelectStore each time it is called, not
                    // the model captured at build time, so the card always sees the latest pin.
                    DepartureAddress currentAddr = PoiSelectStore.getInstance().getDepartureAddress();
                    return currentAddr == null ? null:currentAddr.getPoi();
                }
            };

            CardManager.getInstance()
                    .with(ctx)
                    .addCard(oldAddrModel.pickUpShiftBoxInfo, cardInfo);
            CardManager.getInstance().setListener(cardListener);
            DepartureCardHelper.getInstance().attachTo(containerLayout);
            DepartureCardHelper.getInstance().show();

        } else {
            CardConfig cardConfig = CardManager.getInstance().getConfig("departure_rec_type");
            if (cardConfig != null) {
                CardController card = cardConfig.getController();
                if (card != null && card.isShowing()) {
                    card.onDismiss();
                } else {
                    CardManager.getInstance().clearCard("departure_rec_type");
                }
            } else {
                CardManager.getInstance().clearCard("departure_rec_type");
            }

        }
    }

    /**
     * Builds a placeholder poi at the failed point: the display name and address come from
     * resources, city_id is -1, poi_id is "rgeo_default" and srctag is "android_default". Because
     * of that srctag, isAddressInFence treats it as inside and isInAnyFence as outside.
     */
    @Override
    public void onFetchAddressFailed(LatLng latLng) {

        if (mDeparturePin != null) {
            mDeparturePin.refresh();
        }

        String addressAll = getResources()
                .getString(R.string.poi_one_address_select_destination_location_address);

        RpcPoiBaseInfo baseInfo = new RpcPoiBaseInfo();
        baseInfo.displayname = addressAll;
        baseInfo.address = addressAll;
        baseInfo.addressAll = addressAll;
        baseInfo.city_id = -1;
        baseInfo.city_name = getResources()
                .getString(R.string.poi_one_address_select_city_default_name);
        baseInfo.poi_id = "rgeo_default";
        baseInfo.srctag = "android_default";
        baseInfo.lat = latLng.latitude;
        baseInfo.lng = latLng.longitude;
        // The coordinate type follows the map vendor, so this method requires mapView to be
        // non-null.
        baseInfo.coordinate_type = MapUtil.getCoordinateSystem(mapView.getMapVendor());

        RpcPoi newPoi = new RpcPoi();
        newPoi.base_info = baseInfo;
        RpcPoiExtendInfo extendInfo = new RpcPoiExtendInfo();
        newPoi.extend_info = extendInfo;
        newPoi.extend_info.startBubbleInfo = new StartBubbleInfo();
        newPoi.extend_info.startBubbleInfo.bubbleTop = new ContentAndColor();
        newPoi.extend_info.startBubbleInfo.bubbleTop.content = addressAll;
        // The bubble's top line shows the same text as the address, in opaque white.
        newPoi.extend_info.startBubbleInfo.bubbleTop.contentColor = "#FFFFFFFF";

        newPoi.extend_info.startBottonCardInfo = new StartBottomCardInfo();
        newPoi.extend_info.startBottonCardInfo.cardTop = new ContentAndColor();
        newPoi.extend_info.startBottonCardInfo.cardTop.content = getResources()
                .getString(R.string.poi_one_address_select_bottom_card_top_text);

        DepartureAddress departureAddress = new DepartureAddress(newPoi, false, addressAll);
        showBubble(departureAddress);

        this.departureAddress = departureAddress;
        updateAddressUi(departureAddress);

        updateLocation(newPoi);

        // A failed fetch has no station data and no recommendation, so both card helpers are torn
        // down.
        if (StationCardManager.getInstance() != null) {
            StationCardManager.getInstance().destroy();
        }

        if (DepartureCardHelper.getInstance() != null) {
            DepartureCardHelper.getInstance().release();
        }

    }

    /**
     * Shows the route between the current location and the pickup point when they are
     * closer than 500 meters, hides it otherwise.
     */
    private void updateLocation(RpcPoi rpcPoi) {
        // Each early exit also removes the route. When there is no valid fix or no route drawer,
        // the method returns without touching the current route.
        if (destroyed || !locationReady || rpcPoi == null) {
            hidePickupCard();
            return;
        }
        DIDILocation loc = DIDILocationManager.getInstance(DepartureConfirmActivity.this)
                .getLastLocation();

        if (loc != null && loc.isValid() && routeOverlay != null) {
            if (rpcPoi.isValid()) {
                // pickup holds the user's last fix and dest the poi. Note that GeoUtils.distance
                // takes longitude before latitude.
                LatLng pickup = new LatLng(loc.getLatitude(), loc.getLongitude());
                LatLng dest = new LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng);

                double meters = GeoUtils
                        .distance(pickup.longitude, pickup.latitude, dest.longitude,
                                dest.latitude);

                // For example, 320 m draws the walking route, and 800 m removes it.
                if (meters < 500) {
                    routeOverlay.update(pickup, dest);
                } else {
                    // hide
                    routeOverlay.removeRoute();
                }
            }
        }
    }

    /**
     * Removes only the walking route on the map; no card is touched.
     */
    private void hidePickupCard() {
        if (routeOverlay != null) {
            routeOverlay.removeRoute();
        }
    }

    @Override
    public void onDepartureAddressRefreshed(DepartureAddress address) {

        // Only the airport header text is refreshed here; the rest of the UI waits for
        // onDepartureAddressChanged.
        if (address != null && address.getPoi() != null
                && address.getPoi().isAirport()) {
            if (isPickAirport) {
                headerView.setPickAirportHeader(poiParam.flightNo);
            }
        }
    }

    /**
     * Does nothing unless the poi has startBubbleInfo and the pin exists. The caller must pass a
     * non-null address. The top and bottom lines, the icon and the colors come from that info, and
     * the right arrow is always hidden.
     */
    private void showBubble(DepartureAddress address) {
        final RpcPoi departureSuggestPoi = address.getPoi();

        if (departureSuggestPoi != null && departureSuggestPoi.base_info != null &&
                mDeparturePin != null && departureSuggestPoi.extend_info != null &&
                departureSuggestPoi.extend_info.startBubbleInfo != null) {
            ContentAndColor bubbleTop = departureSuggestPoi.extend_info.startBubbleInfo.bubbleTop;
            ContentAndColor bubbleBottom = departureSuggestPoi.extend_info.startBubbleInfo.bubbleBottom;
            mDeparturePin.setBubbleVisible(true);

            final DepartureBubble60 bubbleView = (DepartureBubble60) mDeparturePin
                    .findBubble(DepartureBubble60.class);
            if (bubbleView != null) {

                if (bubbleTop != null) {
                    bubbleView.setText(bubbleTop.content).setTextColor(bubbleTop.contentColor);
                }

                if (bubbleBottom != null) {
                    bubbleView.setTipsText(bubbleBottom.content)
                            .setTipsTextColor(bubbleBottom.contentColor);
                }

                //icon setting
                if (!TextUtils.isEmpty(departureSuggestPoi.extend_info.startBubbleInfo.bubbleIcon)) {
                    bubbleView.setLeftIconUrl(departureSuggestPoi.extend_info.startBubbleInfo.bubbleIcon);
                }
                bubbleView.setShowRightArrow(false);

                // delay 350ms after a poi or station click
                int showDelay = 0;
                // A poi click or a station click delays the bubble by 350 ms. Every other source
                // shows it at once with a delay of 0.
                if ("click_poi".equalsIgnoreCase(address.getSource())
                        || "click_station"
                        .equalsIgnoreCase(address.getSource())) {
                    showDelay = 350;
                }
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bubbleView != null) {
                            bubbleView.show();
                        }
                    }
                }, showDelay);

            }
        }
    }

    /**
     * Opens the list in search mode 50 ms after the fragment is ready. This is skipped when
     * poiParam.city_id is 1 or more and a valid start pair exists. For example, a city_id of 0
     * always opens the list.
     */
    private void resetPinDelayed(PoiSelectParam poiParam) {
        final int schema = poiParam.city_id;

        if (schema >= 1 && this.poiParam.startPoiAddressPair != null
                && this.poiParam.startPoiAddressPair.isValid()) {
            return;
        }

        headerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageState = PageState.SEARCH_MODE_ONE;
                headerView.setMapDisplayMode(false);

                bottomButtonLayout.setVisibility(View.GONE);
                showAddressList(pageState);
            }
        }, 50);
    }

    // Mark Station cards
    private void showStationCards(DepartureAddress address) {
        // The card is expanded right away only for stationType 1 when the source is not
        // "click_poi". Otherwise it is only attached.
        if (address == null || address.getPoi() == null) {
            return;
        }

        if (address.getStationV2Info() != null && address.getStationV2Info().stationList != null
                && useStationCardInConfirm && !isPickAirport) {
            StationCardManager.getInstance().setListener(stationListener);
            StationCardManager.getInstance()
                    .show(address.getStationV2Info(), poiParam, address.getPoi().base_info, this);
            StationCardManager.getInstance().attachTo(containerLayout);

            if (address.getStationType() == 1 && !"click_poi"
                    .equals(address.getSource())) {
                StationCardManager.getInstance().showCard();
            }
        } else {
            // When station cards do not apply, any card left from an earlier address is cleared.
            StationCardManager.getInstance().clearCard();
        }
    }

    // ===================================================
    // --------------------Listener
    // ===================================================

    private final PoiSelectHeaderViewListener poiHeaderListener = new PoiSelectHeaderViewListener() {
        // Focus on the city field opens the list in search mode; focus on the address field opens
        // it in edit mode.
        @Override
        public void onCityEditFocused() {
            bottomButtonLayout.setVisibility(View.GONE);
            switchHeaderMode(false);

        }

        @Override
        public void onSearchAddress(int inputType, PoiSelectParam<?, ?> poiParam, String url) {
        }

        @Override
        public void onSearchCity(int inputType, String text) {
        }

        @Override
        public void onCityEditFocusChanged(boolean focus, EditText et) {
        }

        @Override
        public void onAddressEditFocused() {
            bottomButtonLayout.setVisibility(View.GONE);
            switchHeaderMode(true);

        }
    };

    /**
     * Receives events from the list fragment; only onEntranceClick and onAddressSelected act on
     * them.
     */
    private final AddressSelectedListener bottomListener = new AddressSelectedListener() {

        @Override
        public void onAddressListClear(PoiSelectParam param) {

        }

        @Override
        public void onEntranceClick(String type) {
            // Map mode is restored first, so the pin listener is attached again before the pin
            // moves.
            returnToConfirm();
            AddressUtils.log(LOG_TAG, "--initDeparturePin()---onMapEntranceClick()-");
            // The city and place picked in the list's header are compared with this page's city;
            // the pin moves only when another city was picked there.
            final DepartureConfirmCityAndAddressItem listItem = ((DepartureConfirmFragmentHeaderView)
                    addressListContainer.findViewById(R.id.departure_header_view)).getStartPoiSearchItem();
            final RpcCity mCity = listItem.getCurrentRpcCity();
            RpcPoi currentPoi = listItem.getRpcPoi();
            if (mCity != null && !AddressUtils.isSameCity(mCity,
                    cityAndAddressItem.getCurrentRpcCity())) {
                RpcCity dapartureCity = mCity;
                mDeparturePin.setPinOperation("change_city");
                LatLng targetLoc = null;

                if (currentPoi != null && currentPoi.isValid()) {
                    targetLoc = new LatLng(currentPoi.base_info.lat, currentPoi.base_info.lng);
                } else {
                    // Without a valid poi from the list, the pin goes to the city's center point.
                    targetLoc = new LatLng(dapartureCity.lat, dapartureCity.lng);
                }

                LatLng lastLatLng = null;
                DIDILocation loc = DIDILocationManager.getInstance(DepartureConfirmActivity.this)
                        .getLastLocation();
                if (loc != null && loc.isValid()) {
                    lastLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
                }

                // The city's coordinate type is used even when the target comes from the list poi.
                mDeparturePin.setDepartureLocation(lastLatLng, targetLoc, true,
                        MapGrayConfig.getMapLevel(), true, true,
                        dapartureCity.coordinate_type);
            }
        }

        @Override
        public void onAddressSelected(RpcPoi rpcPoi, boolean isRecPoi) {
            // Does nothing when the pin does not exist. Otherwise it tags the move "rec_poi" or
            // "sug_poi", hands the poi to the pin, returns to map mode, then moves.
            if (mDeparturePin != null) {
                mDeparturePin.setPinOperation(
                        isRecPoi ? "rec_poi"
                                : "sug_poi");
                mDeparturePin.setSugRecPoi(rpcPoi);
                returnToConfirm();
                moveToPoi(rpcPoi);
            }
        }

        @Override
        public void onAddressListRefresh() {
        }

        @Override
        public void onAddressRemove(RpcPoi poi) {
        }
    };

    private final DepartureConfirmFragment.FragmentListener fragmentListener =
            new DepartureConfirmFragment.FragmentListener() {
                // These relay the fragment's back, cancel and ready events: back returns to the
                // map, cancel closes with alpha-out, and ready may open search mode.
                @Override
                public void onBack() {
                    returnToConfirm();
                }

                @Override
                public void onCancel() {
                    if (mDeparturePin != null) {
                        mDeparturePin.reset();
                    }
                    DepartureConfirmActivity.super.finish();
                    overridePendingTransition(0, R.anim.poi_one_address_alpha_out);
                }

                @Override
                public void onReady() {
                    resetPinDelayed(poiParam);
                }
            };

    /**
     * Holds the last state seen, so the pin is refreshed only on a change from background to
     * foreground, not on repeated foreground events.
     */
    private AppStateMonitor.AppState appState = AppStateMonitor.AppState.FOREGROUND;
    private final AppStateMonitor.AppStateListener appStateListener = new AppStateMonitor.AppStateListener() {
        @Override
        public void onStateChanged(AppStateMonitor.AppState newState, String tag) {
            if (newState == AppStateMonitor.AppState.FOREGROUND) {
                if (newState != appState) {
                    appState = AppStateMonitor.AppState.FOREGROUND;

                    if (mDeparturePin != null) {
                        mDeparturePin.refresh();
                    }

                }
            } else if (newState == AppStateMonitor.AppState.BACKGROUND) {
                if (newState != appState) {
                    appState = AppStateMonitor.AppState.BACKGROUND;

                }
            }
        }
    };
    /**
     * Turns each park-line poi into a ParkParam for pageMapElements. It does nothing when the poi
     * is null, and it clears the lines when asked.
     */
    private DepartureController.DeparturePoiListener poiListener = new DepartureController.DeparturePoiListener() {
        @Override
        public void onPoiParkLine(RpcPoi poi) {
            ParkLineParam pLineParam = buildParkLineParam(poi, mapView);
            if (pLineParam != null) {

                ParkParam lineDraw = new ParkParam();
                lineDraw.context = DepartureConfirmActivity.this;
                lineDraw.parkLineParam = pLineParam;
                pageMapElements.onParkLineParamChanged(lineDraw);
            }
        }

        @Override
        public void onParkLineClear() {
            if (pageMapElements != null) {
                pageMapElements.clearParkLines();
            }
        }
    };
    /**
     * When the card is shown, it is tracked with the card's title, or "" for other views. When it
     * is hidden, the bubble for the current address is shown again, unless the page is finishing.
     */
    private final CardListener cardListener = new CardListener() {
        @Override
        public void show(View view) {
            String cardDisplayText = "";
            if (view != null && view instanceof DepartureRecCardView) {
                cardDisplayText = ((DepartureRecCardView) view).getTopTitle();
            }
            MapCardTracker.trackCommunicateCardConfirm(cardDisplayText, 1, new CommunicateCard());
        }

        @Override
        public void hide() {
            if (isFinishing()) {
                return;
            }

            showBubble(departureAddress);
        }
    };
    /**
     * Closing the recommendation card opens the list in edit mode.
     */
    private DepartureCardHelper.OnCloseListener cardHelperListener = new DepartureCardHelper.OnCloseListener() {
        @Override
        public void onClose() {
            switchHeaderMode(true);
        }
    };
    private final StationCardManager.StationCardListener stationListener = new StationCardManager.StationCardListener() {
        @Override
        public void onVisibilityChanged(boolean open) {

        }

        @Override
        public void onHide() {

        }

        // Opens the list in edit mode and marks poiParam with this page's session id and
        // addressType 1. It fills searchTargetAddress only if unset, then searches with the header
        // text, or "" when empty, but only when the fragment is added and the bar has a confirm
        // poi with base_info.
        @Override
        public void onDismiss() {
            bottomButtonLayout.setVisibility(View.GONE);
            switchHeaderMode(true);

            poiParam.textSearchSessionID = traceId;
            poiParam.addressType = 1;
            if (poiParam.searchTargetAddress == null) {
                poiParam.searchTargetAddress = headerView.getCurrentFocusCityAddressItem()
                        .getSearchTargetAddress();
            }
            if (departureFragment != null && departureFragment.isAdded() && bottomButtonLayout
                    .getConfirmAddress() != null && bottomButtonLayout.getConfirmAddress().base_info != null) {
                String query = headerView.getStartPoiSearchItem() != null
                        && headerView.getStartPoiSearchItem().getSearchAddressEditTextErasable()
                        != null
                        && !TextUtils.isEmpty(
                        headerView.getStartPoiSearchItem().getSearchAddressEditTextErasable()
                                .getText()) ?
                        headerView.getStartPoiSearchItem().getSearchAddressEditTextErasable()
                                .getText().toString() : "";
                departureFragment.search(1, poiParam, query);
            }
        }

        @Override
        public void onFencePoiSelected(int i, StationFencePoi station) {
            // Requires the pin to exist. The fence is shown with the shared padding and the zoom
            // level from MapGrayConfig.
            mDeparturePin
                    .showStationFence(station, mapPadding,
                            MapGrayConfig.getMapLevel());
        }

        @Override
        public void onFunctionAreaSelected(StationV2FunctionAreaList areaList,
                                          StationV2FunctionArea area) {
            if (mDeparturePin != null) {
                mDeparturePin.showFunctionArea(areaList, area, null, -1);
            }
        }

    };

    // ===================================================
    // --------------------One Address
    // ===================================================
    public void setResultBack(int type, RpcPoi rpcPoi) {
        // The fragment records the poi, and then the result goes out with isRec always false and
        // isInFence taken from isInAnyFence. Both the result and the full departureAddress are put
        // into the intent.
        PoiLogger2.logDebug(LOG_TAG, "setResultBack type=" + type + " address=" + rpcPoi);
        if (departureFragment != null && departureFragment.isAdded()) {
            departureFragment.recordPoi(poiParam, rpcPoi);
        }

        Intent data = new Intent();
        AddressResult result = new AddressResult();
        result.type = type;

        result.address = rpcPoi;
        result.isRec = false;
        result.isInFence = isInAnyFence();

        data.putExtra("ExtraAddressResult", result);
        data.putExtra("ExtraDepartureAddress", departureAddress);
        setResult(RESULT_OK, data);
        // The local broadcast is sent only when poiParam has a managerCallback. It carries code
        // -1, the same type and the departure address.
        if (poiParam != null && poiParam.managerCallback != null) {
            Intent intent = new Intent();
            intent.setAction("sdk_address_departure_selected_action");
            intent.putExtra("code", -1);
            intent.putExtra("type", type);
            intent.putExtra("addr", departureAddress);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

        // Goes through this class's finish, so the right-out transition plays.
        finish();
    }

    private RpcPoi getCityPoi() {
        // Returns the header's poi, or null before the views exist; it is passed to the quit
        // tracking in onDestroy.
        return cityAndAddressItem != null ? cityAndAddressItem.getRpcPoi() : null;
    }

    private RpcPoi getEndPoi() {
        // Returns the end poi only when the end pair is valid, and null otherwise.
        return poiParam != null && poiParam.endPoiAddressPair != null
                && poiParam.endPoiAddressPair.isValid()
                ? poiParam.endPoiAddressPair.rpcPoi : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (data == null || RESULT_OK != resultCode) {
            return;
        }
        AddressResult address = (AddressResult) data
                .getSerializableExtra("ExtraAddressResult");

        // Request 11 saves the company address and broadcasts it as type 2; request 10 saves the
        // home address as type 1. The name is set only when the conversion gives a non-null poi,
        // but the broadcast is sent either way.
        if (11 == requestCode) {
            // 编辑公司地址
            RpcCommonPoi company = PoiConverter.toCommonPoi(address.address);
            if (company != null) {
                company.name = getString(R.string.poi_one_address_company);
            }

            if (departureFragment != null && departureFragment.isAdded()) {
                departureFragment.addCommonPoi(company);
            }

            sendAddressUpdate(2, company);

        } else if (10 == requestCode) {
            // 编辑家庭地址
            RpcCommonPoi home = PoiConverter.toCommonPoi(address.address);
            if (home != null) {
                home.name = getString(R.string.poi_one_address_home);
            }

            if (departureFragment != null && departureFragment.isAdded()) {
                departureFragment.addCommonPoi(home);
            }

            sendAddressUpdate(1, home);
        }

    }

    /**
     * Sends the common-address update as a local broadcast inside the app, with addressType and
     * the converted poi.
     */
    private void sendAddressUpdate(int type, RpcCommonPoi rpcPoi) {
        Intent intent = new Intent();
        intent.setAction("sdk_address_update_company_address");
        intent.putExtra("addressType", type);
        intent.putExtra("addr", rpcPoi);
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intent);
    }

    @Override
    public void finish() {
        // Every call to finish plays the right-out transition. Paths that want alpha-out call
        // super.finish directly.
        super.finish();
        overridePendingTransition(0, R.anim.poi_one_address_right_out);
    }

    // ===================================================
    // --------------------Location
    // ===================================================

    @Override
    protected void handleLocationChanged(DIDILocation loc) {
        // The fix is forwarded to the location helper. On the first fix after an error, the route
        // is redrawn for the current address, and the flag is then set to true in every case.
        super.handleLocationChanged(loc);

        if (myLocation != null) {
            myLocation.onLocationChanged(loc);
        }

        if (!locationReady && departureAddress != null) {
            locationReady = true;
            updateLocation(departureAddress.getPoi());
        }

        locationReady = true;
    }

    /**
     * A location error marks location as not ready, removes the route and stops the location
     * helper.
     */
    @Override
    protected void handleLocationError(int errNo, LocationError locError) {
        super.handleLocationError(errNo, locError);

        locationReady = false;
        resetLocation();
    }

    private void resetLocation() {
        // myLocation is started only in the map-ready callback, so stopping it here is not undone
        // by later fixes.
        hidePickupCard();

        if (myLocation != null) {
            myLocation.stop();
        }
    }

    /**
     * Expands or collapses the location button.
     */
    private void setLocationButtonExpanded(boolean expended) {
        // Called with true for airport pois, from showStartPoi and updateAddressUi, so the button
        // is expanded for airports and collapsed otherwise.
        if (expended) {
            locationButton.expand();
        } else {
            locationButton.collapse();
        }
    }

}

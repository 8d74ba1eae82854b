package com.didi.nav.sdk.driver.order.trip;
import android.text.TextUtils;
import android.util.Base64;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CarMarker;
import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.fullscreen.FullScreenHelper;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.NavUserConfig;
import com.didi.nav.sdk.common.utils.LiveViewStore;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.driver.hundredthirtysixskgzs.RouteOverlay;
import com.didi.nav.sdk.driver.utils.DriverTrackUtils;
import com.didi.nav.sdk.driver.utils.DriverUtils;
import com.didi.navi.outer.json.PageType;
import com.didi.navi.outer.liveview.RoadLiveViewInfo;
import com.didi.sdk.keyreport.ui.widge.LiveViewGalleryActivity;
import com.didichuxing.map.maprouter.sdk.base.IBaseContract;
import com.didichuxing.map.maprouter.sdk.base.IPickupContract;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseOrderBusinessPresenter extends com.didi.nav.sdk.common.BasePresenter<IBaseContract>
        implements IVehicleMove, OrderTripContract.IPresenter {

    protected DidiMap map;
    protected String orderId = "";
    protected OrderTripContract.IView host;
    private RouteOverlay driverInfoProvider;
    private int illegalStopEventType;
    private IBaseContract contract;

    protected CarMarker camera;
    protected int paddingTop = 100;
    protected int paddingBottom = 100;
    protected int paddingSide = 100;
    public boolean isVehicleMoveEnabled = false;
    protected int cardMarginBottom;
    protected int cardMarginTop;
    protected int cardTopOffset;
    private boolean isStopped = false;
    private final List<Integer> parkLineIds = new ArrayList<>(); // 存储画的正在画线的电子围栏ID值
    protected boolean naviBackupHit = false;
    private String searchId;
    private boolean hasLocationUpdate = false;

    @SuppressWarnings("unchecked")
    private final com.didichuxing.foundation.rpc.RpcService.Callback<com.didi.nav.sdk.driver.data.parkline.ParkLineResponse> parkLineCallback = new com.didichuxing.foundation.rpc.RpcService.Callback() {
        @Override
        public void onSuccess(Object response) {
            handleIllegalStop((com.didi.nav.sdk.driver.data.parkline.ParkLineResponse) response);
        }

        public void handleIllegalStop(com.didi.nav.sdk.driver.data.parkline.ParkLineResponse response) {
            NavLog.info( "BaseOrderBusinessPresenter ", "get illegal stop data success, response = " + response);
            if (response == null) {
                DriverTrackUtils.trackRequestFailed("endparkline", 2);
            }

            // Responses are dropped once the presenter is stopped or when their search id differs
            // from the current searchId, so a late reply to an earlier request cannot redraw park
            // lines for a newer one. A null response is tracked as failure code 2 before being
            // dropped.
            if (isStopped || response == null || !TextUtils.equals(response.mSearchId, searchId)) {
                NavLog.info("BaseOrderBusinessPresenter ","get illegal stop data success, isStopped = " + isStopped + ", searchId = " + searchId);
                return;
            }

            boolean isNeedZoomBound = false;
            double driverlng = 0f;
            double driverLat = 0f;
            LatLng driverPosition;
            // Driver coordinates default to 0,0 when there is no car marker or it has no position;
            // the tracking calls below then report 0,0 rather than being skipped.
            if (camera != null && (driverPosition = camera.getPosition()) != null) {
                driverlng = driverPosition.longitude;
                driverLat = driverPosition.latitude;
            }

            //地图电子围栏数据
            if (!TextUtils.isEmpty(response.mOutParkLine)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.mOutParkLine);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (jsonObject != null) {
                    String respRegionData = jsonObject.optString("out_park_region_data");
                    if (!TextUtils.isEmpty(respRegionData) && map != null) {
                        // 电子围栏
                        byte[] outLineRegioonByte = null;
                        try {
                            // The region data arrives as Base64 text; the decoded bytes and their
                            // length are handed to the map together.
                            outLineRegioonByte = Base64.decode(respRegionData.getBytes("UTF-8"), Base64.DEFAULT);
                            map.setParkRegionData(outLineRegioonByte, outLineRegioonByte.length);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    JSONArray jsonArray = jsonObject.optJSONArray("park_line_status");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<com.didi.nav.sdk.driver.data.parkline.ParkLineStatus> parkLines = new ArrayList<>();
                        int length = jsonArray.length();
                        // A bad or null entry is skipped on its own, so the remaining park lines
                        // in the array are still applied.
                        for (int i = 0; i < length; i++) {
                            try {
                                com.didi.nav.sdk.driver.data.parkline.ParkLineStatus parkLine = com.didi.nav.sdk.driver.data.parkline.ParkLineStatus.fromJson(jsonArray.getJSONObject(i));
                                if (parkLine != null) {
                                    parkLines.add(parkLine);
                                } else {
                                    NavLog.warn("BaseOrderBusinessPresenter ","get park_line_status array but item is null, i:" + i + ", l:" + length);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        if (!com.didi.sdk.util.collection.CollectionUtil.isEmpty(parkLines)) {
                            // 电子围栏
                            if (map != null) {
                                for (com.didi.nav.sdk.driver.data.parkline.ParkLineStatus parkLine : parkLines) {
                                    // Status 1 means the line is drawn as an illegal-stop line.
                                    // Any other status hides it, and the removal is tracked only
                                    // if this presenter had recorded the id as drawn.
                                    boolean isIllegalStop = parkLine.mStatus == 1;
                                    if (isIllegalStop) {
                                        // The id is added without a duplicate check, so the same
                                        // id can appear more than once if it is reported with
                                        // status 1 repeatedly; the remove below takes out one
                                        // occurrence only.
                                        parkLineIds.add(parkLine.mLineId);
                                        DriverTrackUtils.trackParkLineDrawn(2, System.currentTimeMillis(), NavUserConfig.getInstance().getUserId(), parkLine.mLineId, driverlng, driverLat, orderId);
                                        isNeedZoomBound = true;
                                    } else {
                                        if (parkLineIds.contains(parkLine.mLineId)) {
                                            DriverTrackUtils.trackParkLineRemoved(illegalStopEventType, System.currentTimeMillis(), NavUserConfig.getInstance().getUserId(), parkLine.mLineId, 2, driverlng, driverLat, orderId);
                                            // The cast to Integer selects List.remove(Object);
                                            // passing the int directly would remove by index
                                            // instead.
                                            parkLineIds.remove((Integer) parkLine.mLineId);
                                        }
                                    }

                                    // Called for every parsed line, whatever its status, so the
                                    // map visibility always follows the latest response.
                                    map.showParkLine(parkLine.mLineId, isIllegalStop);
                                }
                            }
                        }
                    }

                }
            } else {
                if (map != null) {
                    map.setParkRegionData((byte[]) null, 0);
                }
            }

            if (isNeedZoomBound) {
                // Counts the responses that drew at least one illegal-stop line.
                parkLineUpdateCount++;
            }
        }

        @Override
        public void onFailure(IOException e) {
            NavLog.info("BaseOrderBusinessPresenter ","get illegal stop data failure, exception = " + e);
            // Transport failures are tracked with code 1, as opposed to code 2 for a null
            // response.
            DriverTrackUtils.trackRequestFailed("endparkline", 1);
        }
    };
    private int parkLineUpdateCount;
    private int businessType;

    /**
     * Registers itself as the view's presenter. The three map paddings are set to 33dp and the
     * card margins to 13dp. The card top offset is the status bar height plus the normal card
     * height.
     */
    public BaseOrderBusinessPresenter(OrderTripContract.IView host, String oid, int businessType) {
        super(host.getContext());
        this.host = host;
        this.orderId = oid;
        this.businessType = businessType;
        host.setPresenter(this);
        DriverUtils.init(host.getContext());
        initUploadLocation();
        paddingBottom = paddingSide = paddingTop = MapUtils.dp2px(host.getContext(), 33);
        cardMarginBottom = cardMarginTop = MapUtils.dp2px(context, 13);
        cardTopOffset = FullScreenHelper.getStatusBarHeight(context) + context.getResources().getDimensionPixelSize(R.dimen.nav_normal_card_height);
    }

    private void saveLiveViewData(RoadLiveViewInfo roadInfo) {

        NavLog.info("BaseOrderBusinessPresenter ", "saveLiveViewData： info = " + roadInfo + "， iContract is IPIckupContract" + (contract instanceof IPickupContract));

        // Live view data is stored only while the contract is a pickup contract; otherwise every
        // stored field is reset and the gallery data is cleared.
        if (roadInfo != null && contract instanceof IPickupContract) {
            RoadLiveViewInfo.LiveViewData passLiveViewData = roadInfo.getPassLiveViewData();
            RoadLiveViewInfo.LiveViewData vnLiveViewData = roadInfo.getVnLiveViewData();

            LiveViewStore.getInstance(context).setRouteId(roadInfo.getRouteId());
            LiveViewStore.getInstance(context).setTraceId(roadInfo.getTraceId());

            if (passLiveViewData != null) {
                LiveViewStore.getInstance(context).setPassTitle(passLiveViewData.title);
                // Image URLs are copied into a LinkedHashSet, which drops duplicates while keeping
                // their order.
                LiveViewStore.getInstance(context).setPassImageUrls(new LinkedHashSet<>(passLiveViewData.imageUrls));
            }

            if (vnLiveViewData != null) {
                LiveViewStore.getInstance(context).setVnTitle(vnLiveViewData.title);
                LiveViewStore.getInstance(context).setVnImageUrls(new LinkedHashSet<>(vnLiveViewData.imageUrls));
            }
        } else {
            LiveViewStore.getInstance(context).setPassTitle("");
            LiveViewStore.getInstance(context).setVnTitle("");
            LiveViewStore.getInstance(context).setPassImageUrls((Set<String>) null);
            LiveViewStore.getInstance(context).setVnImageUrls((Set<String>) null);
            LiveViewStore.getInstance(context).setTraceId("");
            LiveViewStore.getInstance(context).setRouteId("");

            LiveViewGalleryActivity.clearData();
        }
    }

    /**
     * Vehicle movement is enabled even when not in full navigation; the backup navigation switch
     * and pending-state refresh happen only in full navigation with a context.
     */
    protected void hitNaviBackupAplus() {
        isVehicleMoveEnabled = true;

        NavLog.info("BaseOrderBusinessPresenter ","hitNaviBackupAplus isInFullNav=" + isInFullNav() + " context=" + context);
        if (isInFullNav() && context != null) {
            backupNavi();
            refreshPendingState();
        }
    }

    /**
     * Pickup maps to the waiting page and send-off to the on-the-way page; any other trip type,
     * including null, gives UNKNOWN.
     */
    private PageType getPageType() {
        TripTypeEnum tripType = getTripType();
        if (tripType == TripTypeEnum.PICKUP) {
            return PageType.PICK_WAIT;
        } else if (tripType == TripTypeEnum.SENDOFF) {
            return PageType.ON_THE_WAY;
        } else {
            return PageType.UNKNOWN;
        }
    }

}

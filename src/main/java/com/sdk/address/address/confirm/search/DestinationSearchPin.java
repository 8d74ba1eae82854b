/*
 * Wraps a map presenter that places and moves the destination pin on a confirm page, and passes
 * its address events on to one optional listener. init builds the presenter from the select
 * parameters and registers this object as its listener. init must run before destroy, getBubble,
 * setMapInteractive and setDestinationLocation, which use the presenter without a null check. The
 * other presenter-backed methods do nothing, or return false, until then. Presenter callbacks are
 * logged and forwarded unchanged to the listener when one is set.
 */
package com.sdk.address.address.confirm.search;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.bubble.Bubble;
import com.didi.sdk.map.common.base.util.MapDisplayUtil;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.model.CoordinateInfo;
import com.didi.sdk.map.common.presenter.DefaultMapPresenter;
import com.didi.sdk.map.common.presenter.MapPresenter;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiLogger2;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

/** Drives the destination pin of the search confirm page through the map presenter. */
public class DestinationSearchPin implements com.didi.sdk.map.common.base.DestinationAddressListener {

    private static final String TAG = "SearchPin";
    private Context context;
    private Map map;
    private MapPresenter mapPresenter;
    private boolean started = false;
    private com.didi.sdk.map.common.base.DestinationAddressListener listener;

    private PoiSelectParam selectParam;

    public DestinationSearchPin(Context context, Map map) {
        this.context = context;
        this.map = map;
    }

    public void init(PoiSelectParam param) {
        selectParam = param;
        // The host configuration built from selectParam goes to the presenter, and registration
        // comes right after so later presenter callbacks reach this object.
        mapPresenter = new DefaultMapPresenter(createPresenter());
        mapPresenter.addListener(this);
        started = true;
    }

    private MapHost createPresenter() {
        // The same mode string is passed to the presenter in getBubble, so the two must stay
        // equal.
        MapHost.Builder builder = new MapHost.Builder(context, map,
                selectParam.productid,
                selectParam.accKey,
                "destination_confirm_mode");
        builder.setCallerId(selectParam.callerId);
        // User id and token are set only when a user-info callback was supplied; otherwise the
        // builder is left without them.
        if (selectParam.getUserInfoCallback != null) {
            builder.setUserId(selectParam.getUserInfoCallback.getUserId());
            builder.setToken(selectParam.getUserInfoCallback.getToken());
        }
        // The start and end POIs are passed only when their pair exists and reports itself valid.
        if (selectParam.startPoiAddressPair != null && selectParam.startPoiAddressPair.isValid()) {
            builder.setStartPoi(selectParam.startPoiAddressPair.rpcPoi);
        }
        if (selectParam.endPoiAddressPair != null && selectParam.endPoiAddressPair.isValid()) {
            builder.setEndPoi(selectParam.endPoiAddressPair.rpcPoi);
        }
        builder.setAccessKeyId(selectParam.accessKeyId);
        builder.setConfirmMode(true);
        return builder.build();
    }

    public void destroy() {
        started = false;
        PoiLogger2.logDebug(TAG, "destroy");
        // The listener is cleared first, so any callback that arrives during teardown is dropped
        // by the null checks in the forwarding methods.
        listener = null;
        // Requires init to have run, because the presenter is used here without a null check.
        mapPresenter.removeListener(this);
        stop();
    }

    /**
     * The cast is unchecked, so the caller's T must match the bubble the presenter returns for
     * bubbleClass, or a ClassCastException follows at the call site.
     */
    public <T extends Bubble> T getBubble(Class bubbleClass) {
        return (T) mapPresenter.getBubble(bubbleClass, "destination_confirm_mode");
    }

    public void setMapInteractive(boolean interactive) {
        mapPresenter.setMapInteractive(interactive);
    }

    public void setDestinationLocation(LatLng dest,
                                       boolean withAnimation, Float speed, boolean showDestinationPin, String pinTitle) {
        PoiLogger2.logDebug(TAG, "setDestinationLocation set loc move to: " + dest);
        Padding padding = com.didi.sdk.map.common.base.MapDisplayUtil.getBubblePadding(context);
        // The presenter takes a no-animation flag, so withAnimation is inverted: a caller passing
        // true sends false.
        mapPresenter.moveTo(dest, pinTitle, padding, showDestinationPin, !withAnimation, speed);
    }

    @Override
    public void onStartDragging() {
        PoiLogger2.logDebug(TAG, "onStartDragging");
        if (listener != null) {
            listener.onStartDragging();
        }
    }

    @Override
    public void onDestinationLoading(LatLng loc, String refer) {
        PoiLogger2.logDebug(TAG, "onDestinationLoading: " + loc);
        if (listener != null) {
            listener.onDestinationLoading(loc, refer);
        }
    }

    @Override
    public void onDestinationAddressChanged(CommonAddressResult commonAddress) {
        // Only a present, valid address is logged, but the listener still receives null or invalid
        // results unchanged.
        if (commonAddress != null && commonAddress.getAddress() != null) {
            if(commonAddress.getAddress().isValid()){
                PoiLogger2.logDebug(TAG, "onDestinationAddressChanged: " + commonAddress.getAddress().base_info);
            }
        }
        if (listener != null) {
            listener.onDestinationAddressChanged(commonAddress);
        }
    }

    @Override
    public void onFetchAddressFailed(LatLng latLng, String refer) {
        PoiLogger2.logDebug(TAG, "onFetchAddressFailed");
        if (listener != null) {
            listener.onFetchAddressFailed(latLng, refer);
        }
    }

    @Override
    public void onAddressFetched(CommonAddressResult commonAddressResult) {
        if (listener != null) {
            listener.onAddressFetched(commonAddressResult);
        }
    }

    public void setListener(com.didi.sdk.map.common.base.DestinationAddressListener listener) {
        this.listener = listener;
    }

    /**
     * Copies each location field into a new CoordinateInfo, turning the coordinate type into text
     * with String.valueOf.
     */
    private CoordinateInfo toCoordinateInfo(DIDILocation location) {
        CoordinateInfo ret = new CoordinateInfo();
        ret.longitude = location.getLongitude();
        ret.latitude = location.getLatitude();
        ret.accuracy = location.getAccuracy();
        ret.provider = location.getProvider();
        ret.time = location.getTime();
        ret.bearing = location.getBearing();
        ret.speed = location.getSpeed();
        ret.altitude = location.getAltitude();
        ret.coordinateType = String.valueOf(location.getCoordinateType());
        return ret;
    }

    /**
     * Like the methods below it, this is ignored when init has not yet created the presenter.
     */
    public void setSugRecPoi(RpcPoi poi) {
        if (mapPresenter != null) {
            mapPresenter.setSugRecPoi(poi);
            PoiLogger2.logDebug(TAG, "setSugRecPoi poi: " + poi);
        }
    }

    public void setPinOperation(String op) {
        if (mapPresenter != null) {
            mapPresenter.setPinOperation(op);
            PoiLogger2.logDebug(TAG, "setPinOperation op: " + op);
        }
    }

    /**
     * Stopping only asks the presenter to refresh the map; the listener registration is left in
     * place.
     */
    public void stop() {
        if (mapPresenter != null) {
            mapPresenter.refreshMap();
            PoiLogger2.logDebug(TAG, "stop...");
        }
    }

    public void setAbsorbAddress(RpcPoi poi, String refer) {
        if (mapPresenter != null) {
            mapPresenter.adsorbPoi(poi, refer);
            PoiLogger2.logDebug(TAG, "setAbsorbAddress...: " + poi);
        }
    }

    public boolean isPinAt(LatLng latLng) {
        if (mapPresenter != null) {
            return mapPresenter.isPinAt(latLng);
        }
        return false;
    }

    public void doGuideBestView(Padding padding, LatLng latLng, List<MapElement> iMapElements, String source) {
        // The logged element count is 0 for both a null and an empty list.
        PoiLogger2.logDebug(TAG, "doGuideBestView--" + "source:" + source +
                "--padding=" + padding +
                "--iMapElements.size=" + (CollectionUtil.isEmpty(iMapElements) ? 0 : iMapElements.size()));
        if (mapPresenter != null) {
            mapPresenter.doGuideBestView(padding, latLng, iMapElements);
        }
    }

    /**
     * Visibility is reported from map readiness, not from the pin itself, and is false before
     * init.
     */
    public boolean isPinVisible(){
        if (mapPresenter != null) {
            return mapPresenter.isMapReady();
        }
        return false;
    }

}

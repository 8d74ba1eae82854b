package com.didi.loc.business.locatepoi;

import android.content.Context;

import com.didi.loc.business.LocationHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.sdk.poibase.PoiBaseFactory;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.PoiInfoParam;
import com.sdk.poibase.model.poi.ReverseStationsInfo;

import java.io.IOException;

/**
 * Finds the stations around a location through the POI service and hands each outcome to
 * LocationHelper; keeps the last stations and the last error code.
 */
public class PoiLocator {

    /** The POI service could not be reached. */
    public static final int ERROR_NETWORK = -1;

    private final Context mContext;
    private volatile ReverseStationsInfo mLastStations;
    private volatile int mErrorCode;
    private volatile DIDILocation mLastLocation;

    public PoiLocator(Context context) {
        mContext = context;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public ReverseStationsInfo getLastStations() {
        return mLastStations;
    }

    public DIDILocation getLastLocation() {
        return mLastLocation;
    }

    public void locate(DIDILocation location) {
        mLastLocation = location;
        PoiInfoParam param = new PoiInfoParam();
        param.currentAddress = new RpcPoiBaseInfo();
        param.currentAddress.lat = location.getLatitude();
        param.currentAddress.lng = location.getLongitude();
        param.searchTargetAddress = param.currentAddress;
        PoiBaseFactory.create(mContext).getPoiInfo(param, new ResultCallback<ReverseStationsInfo>() {
            @Override
            public void onSuccess(ReverseStationsInfo info) {
                if (info == null) {
                    onResult(ERROR_NETWORK, null);
                } else if (info.errno != 0) {
                    onResult(info.errno, null);
                } else {
                    mLastStations = info;
                    onResult(0, info);
                }
            }

            @Override
            public void onFailure(IOException exception) {
                onResult(ERROR_NETWORK, null);
            }
        });
    }

    private void onResult(int errorCode, ReverseStationsInfo stations) {
        mErrorCode = errorCode;
        LocationHelper.getInstance(mContext).onPoiResult(new PoiResult(errorCode, stations));
    }
}

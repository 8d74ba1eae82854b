/*
 * Holds one converted departure result: the main address, optional recommended candidates and
 * remarks, and the display and station data filled in by DepartureConverter.build. Its fields are
 * public and are written directly after construction. isRecommend combines three sources into a
 * single recommend answer.
 */
package com.sdk.address.address.model.old;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.PickUpShiftBoxInfo;
import com.sdk.poibase.model.poi.StationInfo;
import com.sdk.poibase.model.poi.StationV2Info;

import java.util.ArrayList;

public class DepartureResult {

    public Address mainAddress;
    public String displayName;
    public boolean recommended;
    public boolean fromDeparture;
    public ArrayList<String> remarkList;
    public ArrayList<Address> poiList;
    public String extraInfo;
    public boolean visible = false;
    public String lowAccuracyHint;
    public int mode;
    public String parkingProperty;
    public String bubbleDesc;
    public String rightSideDesc;
    public String bottomSideDesc;
    public AboardInfo aboardInfo;
    public int showStationInfo;
    public FenceInfo fenceInfo;
    public StationInfo stationInfo;
    public StationV2Info stationV2Info;
    public int countryId;
    public String countryCode;
    public PickUpShiftBoxInfo pickUpShiftBoxInfo;
    public boolean showDepartureCard = false;
    public String remarks;
    public RpcPoi rpcPoi;

    @Deprecated
    private boolean legacyFlag;

    /**
     * Defaults mode to 0, whereas DepartureConverter.build passes 1.
     */
    public DepartureResult(Address address, boolean recommended, boolean isFromDeparture, String displayName) {
        this(address, recommended, isFromDeparture, displayName, 0);
    }

    public DepartureResult(Address address, boolean recommended, boolean isFromDeparture, String displayName, int mode) {
        mainAddress = address;
        this.recommended = recommended;
        fromDeparture = isFromDeparture;
        this.displayName = displayName;
        this.mode = mode;
    }

    public Address getMainAddress() {
        return mainAddress;
    }

    public void setMainAddress(Address mainAddress) {
        this.mainAddress = mainAddress;
    }

    @Deprecated
    public boolean isRecommended() {
        return isRecommend();
    }

    /**
     * Returns true if either constructor flag is set or the main address has recommend tag 1.
     * Because && binds tighter than ||, a null mainAddress only skips the tag check. For example,
     * recommended false, fromDeparture false and tag 1 gives true.
     */
    public boolean isRecommend() {
        if (recommended || fromDeparture || mainAddress != null
                && mainAddress.getIsRecommendTag() == 1) {
            return true;
        }
        return false;
    }
}

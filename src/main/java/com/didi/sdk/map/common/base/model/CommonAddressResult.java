package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.List;

/**
 * The address a pin settled on: the place itself, how it was chosen (from the front end, by
 * absorbing to a recommended point), how it is shown, and the fence and recommended places around it.
 */
public class CommonAddressResult implements java.io.Serializable {
    private RpcPoi poi;
    private final boolean fromFrontend;
    private String displayName;
    private String subTitle;
    private String searchId;
    private String source;
    private String operation;
    private String eventType;
    private String mapType;
    private String language;
    private String parentCategoryId;
    private String subCategoryId;
    private boolean absorb;
    private boolean selected;
    private boolean showPassengerGuide;
    private List<String> geofenceTags;
    private FenceInfo fenceInfo;
    private RpcPoi pointPoi;
    private RpcPoi dragCenterPoi;
    /** The destinations recommended around the place, as the destination service returned them. */
    public List<RpcPoi> recommendDestinations;

    public CommonAddressResult(RpcPoi poi, boolean fromFrontend, String displayName) {
        this.poi = poi;
        this.fromFrontend = fromFrontend;
        this.displayName = displayName;
    }

    public RpcPoi getPoi() {
        return poi;
    }

    public void setPoi(RpcPoi poi) {
        this.poi = poi;
    }

    public RpcPoi getAddress() {
        return poi;
    }

    /** The place the user confirms: the one the pin settled on. */
    public RpcPoi getConfirmPoi() {
        return poi;
    }

    /** The place shown first when the pin was not dragged: the service's own point, else the settled one. */
    public RpcPoi getDefaultPoi() {
        return pointPoi != null ? pointPoi : poi;
    }

    public String getAddressText() {
        if (poi != null && poi.base_info != null && poi.base_info.address != null) {
            return poi.base_info.address;
        }
        return displayName;
    }

    public String getCoordinateType() {
        return poi == null || poi.base_info == null ? null : poi.base_info.coordinate_type;
    }

    /** The search that produced this address; the pin compares it with the current search session. */
    public String getCityKey() {
        return searchId;
    }

    public boolean isFromFrontend() {
        return fromFrontend;
    }

    /** A place the front end chose is a recommended one. */
    public boolean isRecommend() {
        return fromFrontend;
    }

    public boolean isAbsorb() {
        return absorb;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getEventType() {
        return eventType;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public List<String> getGeofenceTags() {
        return geofenceTags;
    }

    public void setGeofenceTags(List<String> geofenceTags) {
        this.geofenceTags = geofenceTags;
    }

    public void setRecEndPoints(List<RpcPoi> recEndPoints) {
        this.recommendDestinations = recEndPoints;
    }

    public FenceInfo getFenceInfo() {
        return fenceInfo;
    }

    public void setFenceInfo(FenceInfo fenceInfo) {
        this.fenceInfo = fenceInfo;
    }

    public void setPointPoi(RpcPoi pointPoi) {
        this.pointPoi = pointPoi;
    }

    public void setDragCenterPoi(RpcPoi dragCenterPoi) {
        this.dragCenterPoi = dragCenterPoi;
    }

    public void setShowPassengerGuide(boolean showPassengerGuide) {
        this.showPassengerGuide = showPassengerGuide;
    }
}

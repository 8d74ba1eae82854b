/*
 * Holds every option of one route request as a mutable bean with public getters and setters,
 * covering order and dispatch ids as well as map and guidance flags. Builder fills one hidden
 * instance through chained with* calls. build() then returns a new object made by the copy
 * constructor, so each build is a separate snapshot of the builder's fields at that moment. The
 * eight order-page fields near the end have no setters, so they can only be set through Builder or
 * copied from another instance. toString gives a one-line log form of most fields.
 */
package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;

import com.didi.hawiinav.v2.request.params.GuidePoint;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.navi.outer.json.PageType;

import java.util.List;

/**
 * Stores whatever it is given: no setter or builder method checks ranges or nulls, so a negative
 * naviPage or a null orderId passes straight through to whoever reads it.
 */
public class RouteRequestParam {

    /**
     * The three page indices naviPage is meant to hold, 0 to 2; setNaviPage takes any int without
     * checking it against them.
     */
    public static final int NAVI_PAGE_FIRST = 0;
    public static final int NAVI_PAGE_SECOND = 1;
    public static final int NAVI_PAGE_THIRD = 2;


    /**
     * Starts as an empty string, not null, unlike the other String fields; setHhSfcType or
     * withHhSfcType can still store null here.
     */
    private String hhSfcType = "";

    public String getHhSfcType() {
        return hhSfcType;
    }

    /**
     * Replaces the empty default with any value, null included, and toString then prints that
     * value unquoted.
     */
    public void setHhSfcType(String hhSfcType) {
        this.hhSfcType = hhSfcType;
    }

    private boolean autoNav;
    // 是否开启引导
    private boolean guideEnable;

    public boolean getGuideEnable() {
        return guideEnable;
    }

    public void setGuideEnable(boolean guideEnable) {
        this.guideEnable = guideEnable;
    }

    private String naviEngine;

    private String orderId;

    private String passengerId;

    /**
     * Like source and bizType, defaults to 0 when never set; this class attaches no meaning to any
     * of their values.
     */
    private int orderStage;

    private String dispatchId;

    private String dispatchType;

    private int source;

    private int bizType;

    private String passengerTraceId;

    // 是否请求拓展信息
    private boolean requestExtendData;

    // 是否使用 yaw 输出小区消息
    private boolean yawResidentialEnable;

    private boolean newAccidentBubbleEnable;

    /**
     * Its accessors are spelled three ways, as getBTSScene, setBtsScene and Builder.withBtsScene,
     * so a search for one spelling misses the others.
     */
    private boolean isBTSScene;

    // 是否使用新矢量渲染放大地图能力
    private boolean newVecEnlargeMapEnable;

    private String tripId;

    private String plateNumber;

    /**
     * Held by reference, as are guidePoint and haitunPasswayList. The setter, the builder and the
     * copy constructor all pass the same object along, so a built param shares it with the builder
     * and with every other param built from that builder.
     */
    private RouteStrategy routeStrategy;

    private boolean isDolphin;

    /**
     * Starts at -1 so an unset page differs from NAVI_PAGE_FIRST, which is 0; a param built
     * without withNaviPage reports -1.
     */
    private int naviPage = -1;

    // 手动选择上车点
    private boolean manualStartPoint;

    /**
     * The list reference is stored, never its elements. Adding a NaviPoi to the caller's list
     * after withHaitunPasswayList therefore shows up in each param built from that builder, and a
     * null list stays null.
     */
    private List<NaviPoi> haitunPasswayList;

    // 默认为 null
    private GuidePoint guidePoint;

    /**
     * Starts at PageType.UNKNOWN rather than null, so getPageType returns non-null unless null is
     * passed to setPageType or withPageType.
     */
    private PageType pageType = PageType.UNKNOWN;

    /** Whether the page that asks the route has stopped its business (a route then only drawn, not followed). */
    private boolean businessFlag;

    /** The map data version the route is asked for. */
    private String mapVersion;

    public boolean getBusinessFlag() {
        return businessFlag;
    }

    public void setBusinessFlag(boolean businessFlag) {
        this.businessFlag = businessFlag;
    }

    public String getMapVersion() {
        return mapVersion;
    }

    public void setMapVersion(String mapVersion) {
        this.mapVersion = mapVersion;
    }

    public boolean getAutoNav() {
        return autoNav;
    }

    public void setAutoNav(boolean autoNav) {
        this.autoNav = autoNav;
    }

    public String getNaviEngine() {
        return naviEngine;
    }

    public void setNaviEngine(String naviEngine) {
        this.naviEngine = naviEngine;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public int getOrderStage() {
        return orderStage;
    }

    public void setOrderStage(int orderStage) {
        this.orderStage = orderStage;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getPassengerTraceId() {
        return passengerTraceId;
    }

    public void setPassengerTraceId(String passengerTraceId) {
        this.passengerTraceId = passengerTraceId;
    }

    public boolean getRequestExtendData() {
        return requestExtendData;
    }

    public void setRequestExtendData(boolean requestExtendData) {
        this.requestExtendData = requestExtendData;
    }

    public boolean getYawResidentialEnable() {
        return yawResidentialEnable;
    }

    public void setYawResidentialEnable(boolean yawResidentialEnable) {
        this.yawResidentialEnable = yawResidentialEnable;
    }

    public boolean getNewAccidentBubbleEnable() {
        return newAccidentBubbleEnable;
    }

    public void setNewAccidentBubbleEnable(boolean newAccidentBubbleEnable) {
        this.newAccidentBubbleEnable = newAccidentBubbleEnable;
    }

    public boolean getBTSScene() {
        return isBTSScene;
    }

    public void setBtsScene(boolean btsScene) {
        isBTSScene = btsScene;
    }

    public boolean getNewVecEnlargeMapEnable() {
        return newVecEnlargeMapEnable;
    }

    public void setNewVecEnlargeMapEnable(boolean newVecEnlargeMapEnable) {
        this.newVecEnlargeMapEnable = newVecEnlargeMapEnable;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }


    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }


    public RouteStrategy getRouteStrategy() {
        return routeStrategy;
    }

    public void setRouteStrategy(RouteStrategy routeStrategy) {
        this.routeStrategy = routeStrategy;
    }

    /**
     * Reads isDolphin; the matching setter and builder method are setDolphin and withDolphin.
     */
    public boolean getDolphin() {
        return isDolphin;
    }

    public void setDolphin(boolean dolphin) {
        this.isDolphin = dolphin;
    }

    public int getNaviPage() {
        return naviPage;
    }

    public void setNaviPage(int naviPage) {
        this.naviPage = naviPage;
    }

    public boolean getManualStartPoint() {
        return manualStartPoint;
    }

    public void setManualStartPoint(boolean manualStartPoint) {
        this.manualStartPoint = manualStartPoint;
    }


    public List<NaviPoi> getHaitunPasswayList() {
        return haitunPasswayList;
    }

    public void setHaitunPasswayList(List<NaviPoi> haitunPasswayList) {
        this.haitunPasswayList = haitunPasswayList;
    }

    public GuidePoint getGuidePoint() {
        return guidePoint;
    }

    /**
     * Passing null puts the field back to its default state.
     */
    public void setGuidePoint(GuidePoint guidePoint) {
        this.guidePoint = guidePoint;
    }

    public PageType getPageType() {
        return pageType;
    }

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

    /**
     * Builds a one-line "ReqParam{...}" text by string concatenation. guideEnable and the eight
     * order-page fields are not part of it, so two params that differ only there print alike. A
     * null String in quotes prints as, for example, orderId='null', while lists and objects use
     * their own toString.
     */
    @Override
    public String toString() {
        return "ReqParam{" +
                "autoNav=" + autoNav +
                ", naviEngine='" + naviEngine + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderStage=" + orderStage +
                ", dispatchId='" + dispatchId + '\'' +
                ", dispatchType='" + dispatchType + '\'' +
                ", source=" + source +
                ", bizType=" + bizType +
                ", passengerTraceId='" + passengerTraceId + '\'' +
                ", requestExtendData=" + requestExtendData +
                ", yawResidentialEnable=" + yawResidentialEnable +
                ", newAccidentBubbleEnable=" + newAccidentBubbleEnable +
                ", isBTSScene=" + isBTSScene +
                ", newVecEnlargeMapEnable=" + newVecEnlargeMapEnable +
                ", passengerId='" + passengerId + '\'' +
                ", pageType=" + pageType +
                ", tripId='" + tripId + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", routeStrategy=" + routeStrategy +
                ", isDolphin=" + isDolphin +
                ", naviPage=" + naviPage +
                ", manualStartPoint=" + manualStartPoint +
                ", haitunPasswayList=" + haitunPasswayList +
                ", guidePoint=" + guidePoint +
                ", hhSfcType=" + hhSfcType +
                ", businessFlag=" + businessFlag +
                ", mapVersion='" + mapVersion + '\'' +
                '}';
    }

    /**
     * Keeps one private RouteRequestParam for its whole life, and each with* call writes into it
     * and returns this. Calling build twice gives two separate objects with equal fields. with*
     * calls made after a build leave earlier results untouched, except for objects they share by
     * reference.
     */
    public static class Builder {

        /**
         * Created once with the builder and never replaced, so values set before one build carry
         * into every later build from the same builder.
         */
        private RouteRequestParam param = new RouteRequestParam();

        /**
         * Like most with* methods, forwards to the matching setter and returns this for chaining.
         * The last call per field wins: withAutoNav(true).withAutoNav(false) leaves autoNav false.
         */
        public Builder withAutoNav(boolean autoNav) {
            param.setAutoNav(autoNav);
            return this;
        }

        public Builder withNaviEngine(String naviEngine) {
            param.setNaviEngine(naviEngine);
            return this;
        }

        public Builder withBusinessFlag(boolean businessFlag) {
            param.setBusinessFlag(businessFlag);
            return this;
        }

        public Builder withMapVersion(String mapVersion) {
            param.setMapVersion(mapVersion);
            return this;
        }

        public Builder withOrderId(String orderId) {
            param.setOrderId(orderId);
            return this;
        }

        public Builder withPassengerId(String passengerId) {
            param.setPassengerId(passengerId);
            return this;
        }

        public Builder withOrderStage(int orderStage) {
            param.setOrderStage(orderStage);
            return this;
        }

        public Builder withDispatchId(String dispatchId) {
            param.setDispatchId(dispatchId);
            return this;
        }

        public Builder withDispatchType(String dispatchType) {
            param.setDispatchType(dispatchType);
            return this;
        }

        public Builder withSource(int source) {
            param.setSource(source);
            return this;
        }

        public Builder withBizType(int bizType) {
            param.setBizType(bizType);
            return this;
        }

        public Builder withPassengerTraceId(String passengerTraceId) {
            param.setPassengerTraceId(passengerTraceId);
            return this;
        }

        public Builder withRequestExtendData(boolean requestExtendData) {
            param.setRequestExtendData(requestExtendData);
            return this;
        }

        public Builder withYawResidentialEnable(boolean yawResidentialEnable) {
            param.setYawResidentialEnable(yawResidentialEnable);
            return this;
        }

        public Builder withNewAccidentBubbleEnable(boolean newAccidentBubbleEnable) {
            param.setNewAccidentBubbleEnable(newAccidentBubbleEnable);
            return this;
        }

        public Builder withBtsScene(boolean btsScene) {
            param.setBtsScene(btsScene);
            return this;
        }

        public Builder withNewVecEnlargeMapEnable(boolean newVecEnlargeMapEnable) {
            param.setNewVecEnlargeMapEnable(newVecEnlargeMapEnable);
            return this;
        }

        public Builder withTripId(String tripId) {
            param.setTripId(tripId);
            return this;
        }


        public Builder withPlateNumber(String plateNumber) {
            param.setPlateNumber(plateNumber);
            return this;
        }

        public Builder withRouteStrategy(RouteStrategy routeStrategy) {
            param.setRouteStrategy(routeStrategy);
            return this;
        }

        public Builder withDolphin(boolean dolphin) {
            param.setDolphin(dolphin);
            return this;
        }

        public Builder withNaviPage(int naviPage) {
            param.setNaviPage(naviPage);
            return this;
        }

        public Builder withManualStartPoint(boolean manualStartPoint) {
            param.setManualStartPoint(manualStartPoint);
            return this;
        }

        public Builder withHaitunPasswayList(List<NaviPoi> naviPoiList) {
            param.setHaitunPasswayList(naviPoiList);
            return this;
        }

        public Builder withGuidePoint(GuidePoint guidePoint) {
            param.setGuidePoint(guidePoint);
            return this;
        }
        public Builder withPageType(PageType pageType) {
            param.setPageType(pageType);
            return this;
        }

        public Builder withHhSfcType(String hhSfcType) {
            param.setHhSfcType(hhSfcType);
            return this;
        }

        public Builder withGuideEnable(boolean guideEnable) {
            param.setGuideEnable(guideEnable);
            return this;
        }
        /**
         * These eight methods write the private fields directly, because the fields have no
         * setters and a nested class may reach them. Apart from the copy constructor, they are the
         * only way to give a param these values.
         */
        public Builder withNavigating(boolean navigating) {
            param.navigating = navigating;
            return this;
        }

        public Builder withDriverUid(String driverUid) {
            param.driverUid = driverUid;
            return this;
        }

        public Builder withPaddingBottom(int paddingBottom) {
            param.paddingBottom = paddingBottom;
            return this;
        }

        public Builder withCombineType(String combineType) {
            param.combineType = combineType;
            return this;
        }

        public Builder withMapType(String mapType) {
            param.mapType = mapType;
            return this;
        }

        public Builder withHavePlanned(boolean havePlanned) {
            param.havePlanned = havePlanned;
            return this;
        }

        public Builder withPickingUp(boolean pickingUp) {
            param.pickingUp = pickingUp;
            return this;
        }

        public Builder withLaneInfoEnabled(boolean laneInfoEnabled) {
            param.laneInfoEnabled = laneInfoEnabled;
            return this;
        }


        /**
         * Returns a copy, not the builder's own instance. Setters called on the result therefore
         * never change the builder's state, and the builder's later with* calls never reach the
         * result.
         */
        public RouteRequestParam build() {
            return new RouteRequestParam(param);
        }
    }

    /**
     * Leaves every field at its declared default: naviPage -1, pageType UNKNOWN, an empty
     * hhSfcType, and Java defaults elsewhere.
     */
    public RouteRequestParam() {}

    /**
     * Copies each field of the class one by one, so a field added to the class must also be added
     * here, or build() will drop it. The copy is shallow: routeStrategy, guidePoint and the
     * passway list stay the same objects as in reqParam. A null reqParam throws
     * NullPointerException at the first read.
     */
    public RouteRequestParam(RouteRequestParam reqParam) {
        // The order-page fields are read directly from the other instance, which a constructor of
        // the same class may do.
        this.navigating = reqParam.navigating;
        this.driverUid = reqParam.driverUid;
        this.paddingBottom = reqParam.paddingBottom;
        this.combineType = reqParam.combineType;
        this.mapType = reqParam.mapType;
        this.havePlanned = reqParam.havePlanned;
        this.pickingUp = reqParam.pickingUp;
        this.laneInfoEnabled = reqParam.laneInfoEnabled;
        // The remaining 28 fields are read through their public getters, which return the stored
        // values as they are.
        this.autoNav = reqParam.getAutoNav();
        this.naviEngine = reqParam.getNaviEngine();
        this.orderId = reqParam.getOrderId();
        this.passengerId = reqParam.getPassengerId();
        this.orderStage = reqParam.getOrderStage();
        this.dispatchId = reqParam.getDispatchId();
        this.dispatchType = reqParam.getDispatchType();
        this.source = reqParam.getSource();
        this.bizType = reqParam.getBizType();
        this.passengerTraceId = reqParam.getPassengerTraceId();
        this.requestExtendData = reqParam.getRequestExtendData();
        this.yawResidentialEnable = reqParam.getYawResidentialEnable();
        this.newAccidentBubbleEnable = reqParam.getNewAccidentBubbleEnable();
        this.isBTSScene = reqParam.getBTSScene();
        this.newVecEnlargeMapEnable = reqParam.getNewVecEnlargeMapEnable();
        this.tripId = reqParam.getTripId();
        this.plateNumber = reqParam.getPlateNumber();
        this.routeStrategy = reqParam.getRouteStrategy();
        this.isDolphin = reqParam.getDolphin();
        this.naviPage = reqParam.getNaviPage();
        this.manualStartPoint = reqParam.getManualStartPoint();
        this.haitunPasswayList = reqParam.getHaitunPasswayList();
        this.guidePoint = reqParam.getGuidePoint();
        this.pageType = reqParam.getPageType();
        this.hhSfcType = reqParam.getHhSfcType();
        this.guideEnable = reqParam.getGuideEnable();
        this.businessFlag = reqParam.getBusinessFlag();
        this.mapVersion = reqParam.getMapVersion();
    }

    // The order page's request: whether it navigates, the driver, the bottom padding, the combined order's kind, the map, whether a route was planned, whether picking up, lane info.
    private boolean navigating;
    private String driverUid;
    /**
     * 0 doubles as the unset value, so a param built without withPaddingBottom looks the same as
     * one built with withPaddingBottom(0).
     */
    private int paddingBottom;
    private String combineType;
    private String mapType;
    private boolean havePlanned;
    private boolean pickingUp;
    private boolean laneInfoEnabled;

    /**
     * Read-only access to the order-page fields. The booleans here use the is prefix, while the
     * booleans above use get, as in getAutoNav.
     */
    public boolean isNavigating() {
        return navigating;
    }

    public String getDriverUid() {
        return driverUid;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public String getCombineType() {
        return combineType;
    }

    public String getMapType() {
        return mapType;
    }

    public boolean isHavePlanned() {
        return havePlanned;
    }

    public boolean isPickingUp() {
        return pickingUp;
    }

    public boolean isLaneInfoEnabled() {
        return laneInfoEnabled;
    }
}

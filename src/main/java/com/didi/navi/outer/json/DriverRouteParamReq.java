package com.didi.navi.outer.json;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.GpsLocation;

import java.util.List;

/** The navigation kit's driver route request: the values a route search sends. */
public class DriverRouteParamReq {
    public String orderId;
    public boolean includeOrderId;
    public int orderStage;
    public String driverId;
    public String passengerId;
    public String phone;
    public String ticket;
    public String cityId;
    public int bizType;
    public int carType;
    public String parkingPoiId;
    public int source;
    public DriverSourceType sourceType;
    public String dispatchId;
    public String dispatchType;
    public String didiVersion;
    public String hhSfcType;
    public String traverId;
    public String psgMultiRouteTraceId;
    public boolean autoStartNavi;
    public String defaultNaviEngine;
    public GpsLocation startLocation;
    public LatLng endLocation;
    public String endName;
    public String endUid;
    public String endChooseFlag;
    public List<OdPointParam> odPoints;

    /** A request needs where it ends. */
    public boolean isValid() {
        return endLocation != null;
    }

    public enum DriverSourceType {
        SourceTypeDefault,
        SourceTypeHxz,
        SourceTypeRalterix,
        SourceTypeTripcloud,
        SouceTypeKeQi
    }

    public static class OdPointParam {
        public LatLng location;
        public String name;
        public String uid;
        public String chooseFlag;
        public long orderId = -1L;
        public int odType = -1;
        public int pointType;
    }

    public static class OrderPoint {
        public LatLng point;
        public String orderId;
        public int pointType;
    }

    public static class Param {
    }

    /** A carpool's pass point: a way point (its point, order and kind) with the kind of end it is. */
    public static class PassPoint extends WayPoint {
        public int endType;
    }

    /** A pick-up point the route goes through: a way point given by its location. */
    public static class PickUpParam extends WayPoint {
        public LatLng location;
    }

    public static class RouteParam {
        public String name;
        public double lat;
        public double lng;
        public String remark;
    }

    public static class WayPoint {
        public LatLng point;
        public LatLng latLng;
        public String name;
        public String address;
        public String orderId;
        public String passengerId;
        public String poiId;
        public String poiName;
        public int pointType;
        public int status;
    }

    /** A stop a route request goes through (a way point), as a page's route params list it. */
    public static class WayPointParam extends WayPoint {
    }

    public static class hundredthirtysixfpxze extends WayPoint {
    }
}

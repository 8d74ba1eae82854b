/*
 * Builds a navigation request from a driver parameter object and a navigation parameter object and
 * encodes it as protobuf bytes. buildRequest is the entry point: it fills the top-level MapNaviReq
 * with user, route, trace, SDK, session and switch sections, each made by a private helper that
 * reads the two parameter objects held in fields. The route section does most of the work: it
 * turns points into DoublePoint messages, encodes the history trajectory as a scaled base point
 * plus scaled deltas, and maps integer codes and flags to message enums and codes. The builder
 * keeps no state beyond the two parameter references, so each call reads them again.
 */
package com.didi.hawiinav.v2.request;

import android.text.TextUtils;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.CoordinateUtils;
import com.didi.hawiinav.common.utils.NavConfig;
import com.didi.hawiinav.core.model.NaviCoord;
import com.didi.hawiinav.v2.pb.navi_api_proto.AvoidJamInfo;
import com.didi.hawiinav.v2.pb.navi_api_proto.BindInfo;
import com.didi.hawiinav.v2.pb.navi_api_proto.DispatchInfo;
import com.didi.hawiinav.v2.pb.navi_api_proto.MapNaviReq;
import com.didi.hawiinav.v2.pb.navi_api_proto.NaviPage;
import com.didi.hawiinav.v2.pb.navi_api_proto.NaviScene;
import com.didi.hawiinav.v2.pb.navi_api_proto.RouteInfo;
import com.didi.hawiinav.v2.pb.navi_api_proto.RouteStrategy;
import com.didi.hawiinav.v2.pb.navi_api_proto.SdkInfo;
import com.didi.hawiinav.v2.pb.navi_api_proto.SessionInfo;
import com.didi.hawiinav.v2.pb.navi_api_proto.SwitchInfo;
import com.didi.hawiinav.v2.pb.navi_api_proto.Time;
import com.didi.hawiinav.v2.pb.navi_api_proto.TraceInfo;
import com.didi.hawiinav.v2.pb.navi_api_proto.UserInfo;
import com.didi.hawiinav.v2.pb.order_route_api_proto.DiffGeoPoints;
import com.didi.hawiinav.v2.pb.order_route_api_proto.DoublePoint;
import com.didi.hawiinav.v2.pb.order_route_api_proto.HisTraj;
import com.didi.hawiinav.v2.pb.order_route_api_proto.LocationSource;
import com.didi.hawiinav.v2.pb.order_route_api_proto.NaviStatus;
import com.didi.hawiinav.v2.request.params.DriverParams;
import com.didi.hawiinav.v2.request.params.NaviParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.SceneUtils;
import com.didi.navi.outer.navigation.NavPoint;

import java.util.ArrayList;
import java.util.List;

public class NaviRequestBuilder {
    /**
     * Both fields must be non-null, since buildRequest and every helper dereference them without
     * checks.
     */
    private DriverParams driverParams;
    private NaviParams naviParams;

    public NaviRequestBuilder(DriverParams driverParams, NaviParams naviParams) {
        this.driverParams = driverParams;
        this.naviParams = naviParams;
    }

    /**
     * A null parameter object throws NullPointerException at the first log call, before any
     * message is built; otherwise the sections are filled in turn and the finished message is
     * serialized to a byte array.
     */
    public byte[] buildRequest() {
        HWLog.log("params", "driverParams = " + driverParams.toString());
        HWLog.log("params", "naviParams = " + naviParams.toString());
        MapNaviReq.Builder builder = new MapNaviReq.Builder();

        // 用户
        builder.userInfo = buildUserInfo();
        // route_info
        builder.routeInfo = buildRouteInfo();
        // trace_info
        builder.traceInfo = buildTraceInfo();
        // sdk版本信息
        builder.sdkInfo = buildSdkInfo();
        // session_info
        builder.sessionInfo = buildSessionInfo();
        // switch_info
        builder.switchInfo = buildSwitchInfo();

        // Copied straight from the driver parameters, unlike the other top-level fields, which
        // come from helper methods.
        builder.sourceType = driverParams.getSourceType();

        return builder.build().toByteArray();
    }

    private UserInfo buildUserInfo() {
        UserInfo.Builder builder = new UserInfo.Builder();
        builder.ticket = driverParams.getTicket();
        builder.userId = driverParams.getUserId();
        builder.plateNumber = driverParams.getPlateNumber();
        return builder.build();
    }

    private RouteInfo buildRouteInfo() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.startPoint = toDoublePoint(naviParams.getStartPoint());
        builder.endPoint = toDoublePoint(naviParams.getEndPoint());
        builder.passPoint = toDoublePoints(naviParams.getPassPoints());
        builder.eventType = naviParams.getEventType();
        // The current position goes in unconverted, while the bind point in buildBindInfo is first
        // passed through CoordinateUtils.
        builder.naviStatus = buildNaviStatus(naviParams.getNaviStatus(), naviParams.getCoorStart());
        builder.lastRouteId = naviParams.getLastRouteId();
        builder.bindInfo = buildBindInfo(naviParams.getBindPoint(), naviParams.getBindCoorStart());
        builder.routeCnt = naviParams.getRouteCnt();
        builder.routeScene = naviParams.getRouteScene();
        builder.trajs = buildHisTraj(naviParams.getTrajs());
        // Always sent as zero; no parameter feeds this field.
        builder.press_dia_link = 0L;
        // Milliseconds become whole seconds by integer division before the int cast, so 12,345 ms
        // becomes 12, and long millisecond values are brought into int range before narrowing.
        builder.time = buildTime(naviParams.getLastBindGpsTime(), naviParams.getPhoneTime(), (int) (naviParams.getTimeMs() / 1000));

        String cityId = driverParams.getCityId();
        // A null city id is replaced by "0", so the field is always set.
        builder.cityId = cityId == null ? "0" : cityId;
        builder.biztype = driverParams.getBizType();

        // 偏航类型信息加入请求
        builder.yawVersion = naviParams.getYawVersion();
        builder.yawType = naviParams.getYawType();

        builder.dispatchInfo = buildDispatchInfo(driverParams.getDispatchId(), driverParams.getDispatchType());

        builder.naviScene = toNaviScene(driverParams.getNaviScene());

        // With no strategy in the parameters, routeStrategy keeps the builder's default.
        if (naviParams.getRouteStrategy() != null) {
            builder.routeStrategy = toRouteStrategy(naviParams.getRouteStrategy());
        }

        builder.page = toNaviPage(naviParams.getPage());

        builder.tripId = naviParams.getTripId();
        builder.passedPointCnt = naviParams.getPassedPointCnt();
        builder.guidePointExtend = naviParams.getGuidePointExtend();
        builder.toRankerJson = naviParams.getToRankerJson();
        builder.optionalRouteIds = naviParams.getOptionalRouteIds();

        // Always attached, even when both jam fields are empty.
        builder.avoidJamInfo = buildAvoidJamInfo();

        return builder.build();
    }

    private AvoidJamInfo buildAvoidJamInfo() {
        AvoidJamInfo.Builder builder = new AvoidJamInfo.Builder();
        builder.avoidJamGeoIdx = naviParams.getAvoidJamGeoIdx();
        builder.eventId = naviParams.getEventId();
        return builder.build();
    }

    /**
     * Only 0, 1 and 2 have their own page values; anything else, such as -1 or 3, becomes
     * UnknownPage.
     */
    private NaviPage toNaviPage(int page) {
        switch (page) {
            case 0:
                return NaviPage.Light;
            case 1:
                return NaviPage.FullScreen;
            case 2:
                return NaviPage.RouteView;
            default:
                return NaviPage.UnknownPage;
        }
    }

    private RouteStrategy toRouteStrategy(
            com.didi.hawiinav.v2.request.params.RouteStrategy routeStrategy) {
        RouteStrategy.Builder builder = new RouteStrategy.Builder();
        builder.rapidArrival = routeStrategy.isRapidArrival();
        builder.autoRecommend = routeStrategy.isAutoRecommend();
        builder.timeFirst = routeStrategy.isTimeFirst();
        builder.highwayFirst = routeStrategy.isHighwayFirst();
        builder.avoidJam = routeStrategy.isAvoidJam();

        // Flags are checked in priority order, so accept beats reject, which beats avoid: with
        // accept and avoid both true the code is 3, and with none true it is 0.
        if (routeStrategy.isAcceptCharge()) {
            builder.avoidCharge = 3;
        } else if (routeStrategy.isRejectCharge()) {
            builder.avoidCharge = 2;
        } else if (routeStrategy.isAvoidCharge()) {
            builder.avoidCharge = 1;
        } else {
            builder.avoidCharge = 0;
        }

        builder.avoidRestrict = routeStrategy.isAvoidRestrict();
        return builder.build();
    }

    /**
     * Mixes sources: the app version comes from the driver parameters, the device fields from the
     * navigation parameters.
     */
    private SdkInfo buildSdkInfo() {
        SdkInfo.Builder builder = new SdkInfo.Builder();
        builder.didiVersion = driverParams.getDidiVersion();
        builder.imei = naviParams.getImei();
        builder.os = naviParams.getOs();
        builder.reqTime = naviParams.getReqTime();
        builder.version = naviParams.getVersion();
        builder.deviceId = naviParams.getDeviceId();
        return builder.build();
    }

    private SessionInfo buildSessionInfo() {
        SessionInfo.Builder builder = new SessionInfo.Builder();
        builder.seq = naviParams.getSeq();
        builder.sessionId = naviParams.getSessionId();
        return builder.build();
    }

    private SwitchInfo buildSwitchInfo() {
        SwitchInfo.Builder builder = new SwitchInfo.Builder();
        builder.cameraDisplay = naviParams.getCameraDisplay();
        builder.diaUpgrade = naviParams.getDiaUpgrade();
        builder.fbRoadname = naviParams.getFbRoadname();
        builder.fishbone = naviParams.getFishbone();
        builder.multi = naviParams.getMulti();
        builder.ngFlag = naviParams.getNgFlag();
        builder.ngVersion = naviParams.getNgVersion();
        builder.vector = naviParams.getVector();
        // The MJO switch comes from NavConfig only when the pack strategy is 1; any other strategy
        // uses the ApolloHawaii flag. The log line below always prints the Apollo flag, even when
        // NavConfig decided.
        if (naviParams.getNgPackStrategy() == 1) {
            builder.needMjo = NavConfig.isMjoEnabled();
        } else {
            builder.needMjo = ApolloHawaii.MJO_ENABLED;
        }
        HWLog.log("NavRequeset", "mjo apollo=" + ApolloHawaii.MJO_ENABLED);
        //@formatter:off
        builder.needMission = naviParams.getNeedMission();
        builder.needTrafficEvent = naviParams.getNeedTrafficEvent();
        builder.isForcedYaw = naviParams.getIsForcedYaw();
        // parkVersion is 1 only when the biz type equals 30023, otherwise 0.
        builder.parkVersion = driverParams.getBizType() == 30023 ? 1 : 0;
        builder.ngPackStrategy = naviParams.getNgPackStrategy();
        builder.needRecommendGp = naviParams.getNeedRecommendGp();
        // Read from NavConfig, not from the request parameters.
        builder.needRiskRoad = NavConfig.isRiskRoadEnabled();
        builder.needBestJamRoute = naviParams.getNeedBestJamRoute();
        HWLog.log("switchInfo","buildSwitchInfo--:" + driverParams.getBizType() + " recommend:" +naviParams.getNeedRecommendGp() );
        //@formatter:on
        return builder.build();
    }

    /**
     * hintCode and spanId are fixed at zero and empty; only traceId varies between requests.
     */
    private TraceInfo buildTraceInfo() {
        TraceInfo.Builder builder = new TraceInfo.Builder();
        builder.hintCode = 0L;
        builder.spanId = "";

        builder.traceId = naviParams.getTraceId();
        return builder.build();
    }

    /**
     * coorStart is always set. With a null bind point the position and times stay at builder
     * defaults. The point is converted to a NaviCoord, with x stored as lat and y as lng, and the
     * long timestamps are narrowed with intValue, which keeps only the low 32 bits.
     */
    private BindInfo buildBindInfo(NavPoint bindPoint, int coorStart) {
        BindInfo.Builder builder = new BindInfo.Builder();
        builder.coorStart = coorStart;
        if (bindPoint != null) {
            NaviCoord d = CoordinateUtils.toNaviCoord(new LatLng(bindPoint.latitude, bindPoint.longitude));
            builder.bindPos = toDoublePoint(d.x, d.y);
            builder.gpsTime = Long.valueOf(bindPoint.timestamp).intValue();
            builder.phoneTime = Long.valueOf(bindPoint.phoneTime).intValue();
        }
        return builder.build();
    }

    /**
     * Narrowing to float keeps about seven significant digits, so a coordinate near 116 keeps only
     * about five decimal places.
     */
    private DoublePoint toDoublePoint(double lat, double lng) {
        DoublePoint.Builder builder = new DoublePoint.Builder();
        builder.lat = Double.valueOf(lat).floatValue();
        builder.lng = Double.valueOf(lng).floatValue();
        return builder.build();
    }

    /**
     * A null point yields a DoublePoint with all fields left at builder defaults.
     */
    private DoublePoint toDoublePoint(LatLng point) {
        DoublePoint.Builder builder = new DoublePoint.Builder();
        if (point != null) {
            builder.lat = Double.valueOf(point.latitude).floatValue();
            builder.lng = Double.valueOf(point.longitude).floatValue();
        }
        return builder.build();
    }

    /**
     * A null POI gets explicit zero coordinates and empty name and UID, with pointSource left
     * unset; a non-null POI must have a non-null point.
     */
    private DoublePoint toDoublePoint(NaviPoi naviPoi) {
        DoublePoint.Builder builder = new DoublePoint.Builder();
        if (naviPoi != null) {
            builder.lat = Double.valueOf(naviPoi.point.latitude).floatValue();
            builder.lng = Double.valueOf(naviPoi.point.longitude).floatValue();
            builder.name = naviPoi.name;
            builder.UID = naviPoi.uid;
            builder.pointSource = naviPoi.pointSource;
        } else {
            builder.lat = 0f;
            builder.lng = 0f;
            builder.name = "";
            builder.UID = "";
        }
        return builder.build();
    }

    /**
     * Scale applied to degrees. The base point uses it once, so 39.9 becomes 3,990,000, while the
     * deltas use it times 100, i.e. 1e7.
     */
    private static final int COORD_SCALE = 100000;

    /**
     * 构建历史轨迹，位置以首点为基准、后续点为经纬度差值的形式编码
     */
    private HisTraj buildHisTraj(List<NavPoint> trajs) {
        HisTraj.Builder builder = new HisTraj.Builder();
        builder.hisAccuracy = new ArrayList<>();
        builder.hisDirection = new ArrayList<>();
        builder.hisLocationSource = new ArrayList<>();
        builder.hisSpeed = new ArrayList<>();
        builder.hisTimestamp = new ArrayList<>();
        builder.satellitesNum = new ArrayList<>();
        builder.flpExt = new ArrayList<>();

        // The base stays at (0,0) when the list is null or empty or its first element is null.
        DiffGeoPoints.Builder diffGeoPointsBuilder = new DiffGeoPoints.Builder();
        diffGeoPointsBuilder.dlats = new ArrayList<>();
        diffGeoPointsBuilder.dlngs = new ArrayList<>();
        diffGeoPointsBuilder.base = toDoublePoint(new LatLng(0, 0));

        //经纬度差值，根据diff_geo_points计算地理位置点
        if (trajs != null && trajs.size() > 0) {
            int trajsSize = trajs.size();
            for (int i = 0; i < trajsSize; i++) {
                NavPoint navPoint = trajs.get(i);
                // Null entries add nothing to any list. The attribute lists therefore get one
                // entry per non-null point, while deltas are added only for non-null points after
                // the first whose predecessor is also non-null.
                if (navPoint != null) {
                    builder.hisAccuracy.add(navPoint.accuracy);
                    builder.hisDirection.add((int) navPoint.getAngle());
                    builder.hisLocationSource.add(toLocationSource(navPoint.getLocationSource()));
                    builder.hisSpeed.add((int) navPoint.getSpeed());
                    builder.hisTimestamp.add(navPoint.timestamp);
                    builder.satellitesNum.add(navPoint.satellitesNum);
                    builder.flpExt.add(navPoint.flpExt);
                    //第一个点为计算基准点，后续点均为与前一个点的经纬度差值
                    if (i > 0 && trajs.get(i - 1) != null) {
                        // The delta is from the previous raw point, scaled by 1e7 and truncated
                        // toward zero by the int cast; a step of 0.00012 degrees becomes about
                        // 1200.
                        double cerateLat = (navPoint.latitude - trajs.get(i - 1).latitude) * COORD_SCALE * 100;
                        double currentLng = (navPoint.longitude - trajs.get(i - 1).longitude) * COORD_SCALE * 100;
                        diffGeoPointsBuilder.dlats.add((int) cerateLat);
                        diffGeoPointsBuilder.dlngs.add((int) currentLng);
                    } else if (i == 0) {
                        DoublePoint.Builder diffBuilder = new DoublePoint.Builder();
                        diffBuilder.lat = Double.valueOf(navPoint.latitude * COORD_SCALE).floatValue();
                        diffBuilder.lng = Double.valueOf(navPoint.longitude * COORD_SCALE).floatValue();
                        diffBuilder.dlat = navPoint.latitude * COORD_SCALE;
                        diffBuilder.dlng = navPoint.longitude * COORD_SCALE;
                        diffGeoPointsBuilder.base = diffBuilder.build();
                    }
                }
            }
        }
        //根据经纬度差值diff_geo_points计算地理位置
        builder.historyTraj = diffGeoPointsBuilder.build();

        return builder.build();
    }

    /**
     * coorStart is always set; the float accuracy, angle and speed are widened to double only when
     * a point is present.
     */
    private NaviStatus buildNaviStatus(NavPoint navPoint, int coorStart) {
        NaviStatus.Builder builder = new NaviStatus.Builder();
        builder.coorStart = coorStart;
        if (navPoint != null) {
            builder.accuracy = Float.valueOf(navPoint.accuracy).doubleValue();
            builder.angle = Float.valueOf(navPoint.getAngle()).doubleValue();
            builder.position = toDoublePoint(new LatLng(navPoint.latitude, navPoint.longitude));
            builder.speed = Float.valueOf(navPoint.getSpeed()).doubleValue();
        }
        return builder.build();
    }

    /**
     * lastRecGpsTime receives the seconds value derived from timeMs in buildRouteInfo.
     */
    private Time buildTime(int lastBindGpsTime, int phoneTime, int lastRecGpsTime) {
        Time.Builder builder = new Time.Builder();
        builder.lastBindGpsTime = lastBindGpsTime;
        builder.phoneTime = phoneTime;
        builder.lastRecGpsTime = lastRecGpsTime;
        return builder.build();
    }

    /**
     * Case-insensitive substring match checked in order, so "GPS_WIFI" maps to GPS; a null string
     * throws NullPointerException at toLowerCase.
     */
    private LocationSource toLocationSource(String locationSource) {
        String lowerCase = locationSource.toLowerCase();
        if (lowerCase.contains("gps")) {
            return LocationSource.GPS;
        } else if (lowerCase.contains("vdr")) {
            return LocationSource.VDR;
        } else if (lowerCase.contains("wifi") || lowerCase.contains("cell")) {
            return LocationSource.Network;
        } else {
            return LocationSource.Unknown;
        }
    }

    /**
     * A null or empty type becomes 0; other text is parsed with Integer.valueOf, which throws
     * NumberFormatException for non-numeric input such as "abc". The id is passed through as
     * given.
     */
    private DispatchInfo buildDispatchInfo(String dispatchId, String dispatchType) {
        DispatchInfo.Builder builder = new DispatchInfo.Builder();
        builder.dispatchId = dispatchId;
        if (TextUtils.isEmpty(dispatchType)) {
            builder.dispatchType = 0;
        } else {
            builder.dispatchType = Integer.valueOf(dispatchType);
        }
        return builder.build();
    }

    private List<DoublePoint> toDoublePoints(List<NaviPoi> pois) {
        ArrayList<DoublePoint> points = new ArrayList<>();
        if (pois != null) {
            for (NaviPoi poi : pois) {
                points.add(toDoublePoint(poi));
            }
        }
        return points;
    }

    /**
     * The self-navigation check runs before the switch, so any value it accepts maps to
     * PsgSelfnavi even if it is one of the codes below; codes outside both become Unknown.
     */
    private NaviScene toNaviScene(int value) {
        //自导航区间内的场景统一映射为乘客自导航
        if (SceneUtils.isSelfNavScene(value)) {
            return NaviScene.PsgSelfnavi;
        }

        switch (value) {
            case 9001:
                return NaviScene.Hotnavi;
            case 9002:
                return NaviScene.Aftermarket;
            case 9003:
                return NaviScene.HomepageDispatch;
            case 9004:
                return NaviScene.Intervene;
            case 9005:
                return NaviScene.Xversion;
            case 9006:
                return NaviScene.Selfnavi;
            default:
                return NaviScene.Unknown;
        }
    }

}

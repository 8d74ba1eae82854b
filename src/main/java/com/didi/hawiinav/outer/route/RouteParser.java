/*
 * Turns a route planner's protobuf answer into Route objects with their shape points, pass points,
 * road names, traffic lights and traffic status lines. parseProto does all the work, and
 * parseJson, parseRouteData and parse only wrap its RouteSearchResult into their own response
 * types. It first tries to read the bytes as an order route response: if that works, it takes the
 * inner engine pack, runs it through RouteDataProcessor, and keeps its event and extra data.
 * Otherwise it reads the bytes directly as RouteGuidanceInfos. Each parse also writes the map
 * version into the shared NavigationGlobal.mapVersion.
 */
package com.didi.hawiinav.outer.route;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.GeoUtils;
import com.didi.hawiinav.model.result.RouteSearchResult;
import com.didi.hawiinav.hundredthirtysixfpxze.model.LocationItem;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.model.util.SegmentUtils;
import com.didi.hawiinav.outer.navigation.NavigationGlobal;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.hawiinav.outer.hundredthirtysixqveafzck.RouteRequest;
import com.didi.hawiinav.search.RouteResponse;
import com.didi.hawiinav.search.RouteSearchResponse;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.common.utils.StringUtil;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.traffic.TrafficSegment;
import com.didi.navi.outer.json.RouteData;
import com.didi.navi.outer.json.RouteResultJson;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import navi_guide_apply_service.NaviGuideServiceApply.DIDestination;
import navi_guide_apply_service.NaviGuideServiceApply.DIInfo;
import navi_guide_apply_service.NaviGuideServiceApply.DIKindEnum;
import navi_guide_apply_service.NaviGuideServiceApply.Event;
import navi_guide_apply_service.NaviGuideServiceApply.EventKindEnum;
import navi_guide_apply_service.NaviGuideServiceApply.GeoPoint;
import navi_guide_apply_service.NaviGuideServiceApply.LinkBrief;
import navi_guide_apply_service.NaviGuideServiceApply.MapRoutePoint;
import navi_guide_apply_service.NaviGuideServiceApply.RouteGuidanceInfo;
import navi_guide_apply_service.NaviGuideServiceApply.RouteGuidanceInfos;
import navi_guide_apply_service.NaviGuideServiceApply.RoutePOI;
import navi_guide_apply_service.NaviGuideServiceApply.RouteRoadName;
import navi_guide_apply_service.NaviGuideServiceApply.RouteTag;
import navi_guide_apply_service.NaviGuideServiceApply.RouteTrafficInfo;
import navi_guide_apply_service.NaviGuideServiceApply.TrafficStatusLine;

import order_route_api_proto.OrderRouteApi;

/**
 * 路线数据解析器，支持解析 Protobuf 格式
 */
public final class RouteParser {

    /**
     * Wraps parseProto's result with its return code, falling back to code 0 if the result is
     * null; the type argument is not used.
     */
    static RouteSearchResponse parseJson(int type, RouteRequest request, RouteData data, int mode,
            NavigationWrapper_V2 driverNotifyForceUpdate) throws Exception {
        // The answer's request time is passed on, so every parsed route carries it as requestTime.
        RouteSearchResult obj = parseProto(data.
                bytes, request, mode, driverNotifyForceUpdate, data.requestTime);
        return new RouteSearchResponse(obj != null ? obj.retCode : 0, obj);
    }

    /** A route or traffic answer's bytes as the route planner's route data: the routes parsed and the answer's kind. */
    public static com.didi.hawiinav.route.data.RouteData parseRouteData(byte[] bytes, RouteRequest request, int mode,
            NavigationWrapper_V2 wrapper, long requestTime) {
        RouteSearchResult result = parseProto(bytes, request, mode, wrapper, requestTime);
        com.didi.hawiinav.route.data.RouteData data = new com.didi.hawiinav.route.data.RouteData();
        // The answer's kind and its route list move over unchanged, so an answer that could not be
        // parsed gives an empty route list rather than null.
        data.status = result.type;
        data.routes = result.routes;
        return data;
    }

    /** A route answer the planner got, parsed: the answer's code and its route data. */
    public static RouteResponse parse(int type, RouteRequest request, RouteResultJson json, int mode,
            NavigationWrapper_V2 wrapper) {
        // The JSON's saveTime takes the place of the request time here, so routes parsed from a
        // saved answer carry that time.
        RouteSearchResult result = parseProto(json.data, request, mode, wrapper, json.saveTime);
        com.didi.hawiinav.route.data.RouteData data = new com.didi.hawiinav.route.data.RouteData();
        data.status = result.type;
        data.routes = result.routes;
        return new RouteResponse(result.retCode, data);
    }

    /**
     * Pairs a destination number from a display event with the index into the route's coordinate
     * list where that destination sits.
     */
    static class DestIndex {
        int destNo;
        int coorIdx;
    }

    /**
     * Orders by ascending destNo through plain subtraction, which is fine for the small
     * non-negative numbers a route carries.
     */
    private static final Comparator<DestIndex> BY_DEST_NO = new Comparator<DestIndex>() {
        @Override
        public int compare(DestIndex o1, DestIndex o2) {
            return o1.destNo - o2.destNo;
        }
    };

    /**
     * A null list is left alone, and an empty list sorts to nothing, so callers need no checks of
     * their own.
     */
    static void sortByDestNo(List<DestIndex> passPointIndex) {
        if (passPointIndex != null) {
            Collections.sort(passPointIndex, BY_DEST_NO);
        }
    }

    /**
     * @param bytes 若能解析为 DriverOrderRouteRes，则取其中的 RouteEngineResPack 解析；否则直接按 RouteGuidanceInfos 解析
     */
    public static RouteSearchResult parseProto(byte[] bytes, RouteRequest jingWeiObj, int mode,
            NavigationWrapper_V2 driverNotifyForceUpdate, long requestTime) {
        // Any exception from this parse is swallowed, and the bytes are then treated as plain
        // RouteGuidanceInfos, so either format may be passed in.
        OrderRouteApi.DriverOrderRouteRes orderParserRes =  null;
        try {
            orderParserRes = OrderRouteApi.DriverOrderRouteRes.parseFrom(bytes);
        } catch (Exception e) {
            // 不是订单路线数据时按原始数据解析
        }
        // The result starts with code 0 and is only replaced when an order response reports a
        // non-zero code.
        RouteSearchResult retObject = new RouteSearchResult();
        retObject.retCode = 0;

        byte[] eventBytes = null;
        byte[] extraBytes = null;
        if (orderParserRes != null) {
            if (orderParserRes.getRet() != 0) {
                // A fresh result carries the order response's non-zero code, but parsing still
                // goes on, so the routes below may still be filled.
                retObject = new RouteSearchResult();
                retObject.retCode = orderParserRes.getRet();
            }
            if (orderParserRes.getRouteEngineResPack() == null) {
                String size = orderParserRes.getRouteEngineResPack() != null ? orderParserRes
                        .getRouteEngineResPack().toString() : "null";
                HWLog.info("hw", "NavigationRouteParserJson---parseCarNavRouteProtoBuf：res.hasRouteEngineResPack()="
                        + orderParserRes.hasRouteEngineResPack() + "res.getRouteEngineResPack()="
                        + size + "res.getRouteEngineResPack().size()=" + orderParserRes.getRouteEngineResPack().size());
                // This early return leaves type unset and routes empty, unlike the normal path,
                // which ends by setting type 2.
                return retObject;
            }
            RouteData orderPackage = new RouteData();
            // The inner engine pack becomes the bytes that are actually parsed, and event and
            // extended data are kept aside so they can be attached to every route.
            orderPackage.bytes = orderParserRes.getRouteEngineResPack().toByteArray();
            eventBytes = orderParserRes.getEvent() != null ? orderParserRes.getEvent().toByteArray() : null;
            extraBytes = orderParserRes.getExtendData() != null ? orderParserRes.getExtendData().toByteArray() : null;
            // The processor works on the package in place, and its bytes are read back afterwards,
            // so routeBytes below holds the processed data.
            RouteDataProcessor.process(orderPackage);
            bytes = orderPackage.bytes;
        }
        RouteGuidanceInfos routeGuidanceInfos = null;
        try {
            // Null or empty bytes leave routeGuidanceInfos null, which yields a result of type 2
            // with no routes.
            if (bytes != null && bytes.length > 0) {
                routeGuidanceInfos = RouteGuidanceInfos.parseFrom(bytes);
            }
        } catch (InvalidProtocolBufferException e) {
            // A protobuf error is logged together with the request URL, built with night style
            // when mode is 1, and the result then has no routes.
            boolean isNightStyle = mode == 1;
            String content = "localtime=" + new Date().toString() + ";request_url="
                    +(jingWeiObj != null ? jingWeiObj.buildUrl(isNightStyle, mode, null) : "null") + ";msg=" + e.getMessage();
            HWLog.info("navsdk", content);
            HWLog.info("hw", "NavigationRouteParserJson---parseCarNavRouteProtoBuf" +
                    "：InvalidProtocolBufferException=" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            routeGuidanceInfos = null;
        }
        ArrayList<Route> routes = new ArrayList<>();
        if (routeGuidanceInfos != null) {
            // Pass points are read once per answer, and each one's index is its position in the
            // passing-point list; every route below builds its own LocationItem from these.
            List<LocationItem> passPoints = new LinkedList<>();
            for (int i = 0; i < routeGuidanceInfos.getPassingPointCount(); i++) {
                LocationItem lc = toLocationItem(routeGuidanceInfos.getPassingPoint(i));
                lc.index = i;
                passPoints.add(lc);
            }
            for (int i = 0; i < routeGuidanceInfos.getRginfoCount(); i++) {
                RouteGuidanceInfo subRG = routeGuidanceInfos.getRginfo(i);
                // The global takes each route's map version in turn, so after the loop it holds
                // the last route's version.
                NavigationGlobal.mapVersion = subRG.getMapVersion();
                // 收集各目的地对应的坐标索引
                List<DestIndex> ptIdx = new ArrayList<>();
                // Only display events that carry destination info add an entry, and each entry
                // holds a destination number and its coordinate index.
                for (int j=0; j<subRG.getEventCount(); j++) {
                    Event evt = subRG.getEvent(j);
                    if (evt.getEventKind() != EventKindEnum.EventKind_Display) {
                        continue;
                    }
                    DIInfo diInfo = evt.getDiInfo();
                    if (diInfo.getInfoKind() != DIKindEnum.DIKind_Destination) {
                        continue;
                    }
                    DIDestination diDest = diInfo.getInfoDIDest();
                    int coorIdx = diDest.getTargetPos().getCoorIdx();
                    int destNo = diDest.getDestNo();

                    DestIndex index = new DestIndex();
                    index.destNo = destNo;
                    index.coorIdx = coorIdx;
                    ptIdx.add(index);
                }
                // After sorting, the last entry has the highest destNo and is dropped as the
                // endpoint. For example, destNos 2, 0, 1 sort to 0, 1, 2 and keep 0 and 1, which
                // then match the first and second pass points.
                sortByDestNo(ptIdx);
                if (!ptIdx.isEmpty()) {
                    ptIdx.remove(ptIdx.size() - 1); // 去掉终点
                }
                // Traffic time is divided by 60 with integer division, so 150 gives 2, and the
                // distance is taken as is.
                Route rt = new Route(subRG
                        .getTraffictime() / 60, subRG.getDistance());

                // Raw guidance data has no order response, so its routes get a confidence of 0.0.
                rt.setConfidence(orderParserRes == null ? 0.0 : orderParserRes.getConfidence());
                rt.cacheTag = null;
                rt.routeBytes = bytes;
                rt.eventBytes = eventBytes;
                rt.extraBytes = extraBytes;
                rt.trafficLightCount = subRG.getTrafficLightCount();
                List<RouteTag> routeTagList = subRG.getTagList();
                if (routeTagList != null && routeTagList.size() > 0) {
                    // A later tag with the same key overwrites an earlier one, and a tollPos tag's
                    // point is turned into a LatLng.
                    for (RouteTag rTag : routeTagList) {
                        if (rTag.getKey().equals("routeTraitName")) {
                            rt.routeName = rTag.getValue();
                        } else if(rTag.getKey().equals("tollPos")) {
                            GeoPoint geoPoint = rTag.getPos();
                            rt.tollPos = GeoUtils.toLatLng(geoPoint.getLng(), geoPoint.getLat());
                        }
                    }
                }
                rt.setMode(mode);
                if (subRG.getStartNavi() != null) {
                    rt.setStartSentence(subRG.getStartNavi().getSentence());
                    HWLog.info("hw", "RouteStartNaviSentence_" + rt.getStartSentence());
                }

                if (jingWeiObj != null) {
                    rt.setStartSentence(jingWeiObj.startSentence);
                    rt.setRouteId(jingWeiObj.routeId);
                }
                // When the count of destination indexes after the endpoint is dropped does not
                // match the pass points, each pass point still gets added, but with coordinate
                // index -1, so positions are never paired with the wrong points.
                if (passPoints.size() != ptIdx.size()) {
                    HWLog.logWithLevel(1, "passNodeBug", "Data inconsistence of passPoint and passPointIndex");
                    for (int j = 0; j < passPoints.size(); j++) {
                        LocationItem cur = new LocationItem(passPoints.get(j));
                        cur.index = j;
                        cur.coorIdx = -1;
                        rt.addPassPoint(cur, 0, 0);
                    }
                } else {
                    // The lists have the same length here, so the j-th pass point takes the j-th
                    // sorted destination's coordinate index.
                    for (int j = 0; j < passPoints.size(); j++) {
                        LocationItem cur = new LocationItem(passPoints.get(j));
                        cur.index = j;
                        cur.coorIdx = ptIdx.get(j).coorIdx;
                        rt.addPassPoint(cur, 0, 0);
                    }
                }

                // The point count comes from the route's segments as they stand now, before the
                // coordinate list below is filled.
                rt.pointCount = SegmentUtils.countPoints(rt.segments);
                // Both branches fill rt.points from the answer's coordinates in the same order,
                // and mode -1 just skips logging every point.
                if (mode != -1) {
                    HWLog.info("hw", "route parse time:" + rt.parseTime);
                    HWLog.info("hw","\n\n\n");
                    HWLog.info("hw","print all point in route start");
                    StringBuilder sb = new StringBuilder(
                            "Route_" + Long.toString(subRG.getRouteid()) + "_points:");
                    for (int j = 0; j < subRG.getCoorCount(); j++) {
                        LatLng p = GeoUtils.toLatLng(
                                subRG.getCoor(j).getLng(), subRG.getCoor(j).getLat());
                        rt.points.add(p);
                        sb.append(p.longitude + "," + p.latitude + ";");
                    }
                    HWLog.info("hw", sb.toString());
                    HWLog.info("hw","print all point in route end");
                    HWLog.info("hw","\n\n\n");
                    HWLog.info("mul", "Route_" + Long.toString(subRG.getRouteid()) + "_MarkerSectionCount:" +subRG.getMarkerSectionCount());
                } else {
                    for (int j = 0; j < subRG.getCoorCount(); j++) {
                        LatLng p = GeoUtils.toLatLng(
                                subRG.getCoor(j).getLng(), subRG.getCoor(j).getLat());
                        rt.points.add(p);
                    }
                }

                // Clearing first lets a route object be refilled without keeping old names, and
                // each name's span is given as a start and an end coordinate index.
                rt.roadNames.clear();
                for (int j = 0; j < subRG.getRoadNameCount(); j++) {
                    RouteSectionWithName rn = new RouteSectionWithName();
                    RouteRoadName roadName = subRG.getRoadName(j);
                    rn.roadName = StringUtil.normalize(roadName.getName());
                    rn.startNum = roadName.getBeginPos().getCoorIdx();
                    rn.endNum = roadName.getEndPos().getCoorIdx();
                    rt.roadNames.add(rn);
                }

                // Fishbone links with an empty road name are skipped, and the ones kept get 0 for
                // both start and end, since they carry no span on the route.
                rt.fishboneNames.clear();
                for (int j = 0; j < subRG.getFishboneCount(); j++) {
                    RouteSectionWithName rn = new RouteSectionWithName();
                    LinkBrief linkBrief = subRG.getFishbone(j);
                    if (linkBrief.getRoadName() != null && linkBrief.getRoadName().length() > 0) {
                        rn.roadName = StringUtil.normalize(linkBrief.getRoadName());
                        rn.startNum = 0;
                        rn.endNum = 0;
                        rt.fishboneNames.add(rn);
                    }
                }

                for (int j = 0; j < subRG.getTrafficLightCount(); j++) {
                    MapRoutePoint trafficLightPoint = subRG.getTrafficLight(j);
                    rt.trafficLights.add(toLatLng(trafficLightPoint));
                }
                rt.setRouteId(Long.toString(subRG.getRouteid()));
                // The route id from the answer replaces any id the request set above.
                rt.args = subRG.getArgs();
                RouteTrafficInfo trafficInfo = subRG.getTrafficInfo();
                for (int j = 0; j < trafficInfo.getLineStatusCount(); j++) {
                    TrafficStatusLine lineStatus = trafficInfo.getLineStatus(j);
                    // Each status line adds three ints to trafficStatus, in the order status,
                    // begin index and end index, so two lines give six entries.
                    rt.trafficStatus.add(lineStatus.getStatus().getNumber());
                    rt.trafficStatus.add(lineStatus.getBeginPos().getCoorIdx());
                    rt.trafficStatus.add(lineStatus.getEndPos().getCoorIdx());
                    TrafficSegment segment = new TrafficSegment();
                    segment.color = lineStatus.getColor();
                    segment.distance = lineStatus.getStatus().getNumber();
                    segment.shapeType = 1;
                    segment.status = lineStatus.getStatus().getNumber();
                    segment.beginIdx = lineStatus.getBeginPos().getCoorIdx();
                    segment.beginShapeOffset = lineStatus.getBeginPos().getShapeOffset();
                    segment.endIdx = lineStatus.getEndPos().getCoorIdx();
                    segment.direction = lineStatus.getEndPos().getShapeOffset();

                    segment.beginPoint = GeoUtils.toLatLng(lineStatus.getBeginPos().getGeoPoint().getLng(), lineStatus.getBeginPos().getGeoPoint().getLat());
                    segment.endPoint = GeoUtils.toLatLng(lineStatus.getEndPos().getGeoPoint().getLng(), lineStatus.getEndPos().getGeoPoint().getLat());
                    rt.statusLines.add(segment);
                }
                // Routes read from raw guidance data always get code 0, while routes from an order
                // response take that response's code, which may be non-zero.
                rt.retCode = 0;
                if (orderParserRes != null) {
                    rt.retCode = retObject.retCode;
                }
                rt.requestTime = requestTime;
                // The ETA difference is only worked out for the first route, when mode is 5 or -5,
                // the answer has more than one route and the first route has tags.
                if (0 == i && (Math.abs(mode) == 5)&& routeGuidanceInfos.getRginfoList().size() > 1 &&
                        subRG.getTagList() != null && subRG.getTagCount() > 0) {
                    long originETA = 0;
                    long dynamicETA = 0;
                    for (int j = 0; j < subRG.getTagCount(); j++) {
                        if (subRG.getTag(j) != null && subRG.getTag(j).getKey() != null) {
                            if (subRG.getTag(j).getKey().equals("originRouteETA")){
                                // A tag value that is not a number makes Long.valueOf throw, and
                                // that exception is not caught inside this method.
                                originETA = Long.valueOf(subRG.getTag(j).getValue());
                                HWLog.info("hw", "originRouteETA = " + originETA);
                            } else if (subRG.getTag(j).getKey().equals("dynamicRouteETA")){
                                dynamicETA = Long.valueOf(subRG.getTag(j).getValue());
                                HWLog.info("hw", "dynamicRouteETA = " + dynamicETA);
                            } else if (subRG.getTag(j).getKey().equals("KeyRoadName")){
                                String keyRoadName = subRG.getTag(j).getValue();
                                rt.setKeyRoadName(keyRoadName);
                                HWLog.info("hw", "KeyRoadName = " + keyRoadName);
                                HWLog.info("json", "KeyRoadName = " + keyRoadName);
                            } else if (subRG.getTag(j).getKey().equals("routeTraitName")) {
                                rt.routeName = subRG.getTag(j).getValue();
                            } else if(subRG.getTag(j).getKey().equals("tollPos")) {
                                GeoPoint geoPoint = subRG.getTag(j).getPos();
                                rt.tollPos = GeoUtils.toLatLng(geoPoint.getLng(), geoPoint.getLat());
                            }
                        }
                    }
                    // A positive difference means the dynamic ETA is lower than the original one;
                    // for example, 600 and 540 give 60, while missing tags leave both at 0.
                    rt.etaDiff = originETA - dynamicETA;

                    HWLog.info("nadia", "originETA=" + originETA + " - dynamicETA=" +
                            dynamicETA + "---rt.dynamicETA=" + rt.etaDiff);

                }
                routes.add(rt);
            }
        }
        // Every answer that gets this far is marked as type 2, whether or not any route was
        // parsed.
        retObject.type = 2;
        retObject.routes = routes;
        return retObject;
    }

    /**
     * Only the address, name and position are copied over; index and coorIdx are set by the
     * caller.
     */
    private static LocationItem toLocationItem(RoutePOI poi) {
        LocationItem lc = new LocationItem();
        lc.addr = poi.getAddr();
        lc.name = poi.getName();
        lc.position = GeoUtils.toLatLng(poi.getGeoPoint().getLng(),
                poi.getGeoPoint().getLat());
        return lc;
    }

    /**
     * Only the point's geo coordinates are used, given in longitude-then-latitude order as
     * GeoUtils.toLatLng expects.
     */
    private static LatLng toLatLng(MapRoutePoint point) {
        return GeoUtils.toLatLng(
                point.getGeoPoint().getLng(), point.getGeoPoint().getLat());
    }
}

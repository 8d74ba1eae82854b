/*
 * Turns a byte buffer into navigation routes through a native parser whose handle this object
 * owns. The constructor passes the bytes to native code, which builds the parser, and then records
 * the bytes. parseRoutes reads the parsed structure once. It copies order-level data (traffic
 * event bytes, extend bytes, confidence, yaw type, avoid event id, pickup guide pictures, toasts)
 * into every Route it builds. Per-route parts come from parseJamImages, parseReasons and
 * parseToasts. Each Route keeps a reference back to this parser, and the handle stays alive until
 * release() runs, which parseRoutes itself calls when it builds no routes.
 */
package com.didi.hawiinav.route.parser;

import android.text.TextUtils;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.CoordinateUtils;
import com.didi.hawiinav.common.utils.NavSwitches;
import com.didi.hawiinav.core.model.car.NativeDataConverter;
import com.didi.hawiinav.location.RouteDataRecorder;
import com.didi.hawiinav.route.model.Anchor;
import com.didi.hawiinav.hundredthirtysixfpxze.model.LocationItem;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.route.style.PathColorResolver;
import com.didi.hawiinav.swig.RGDITrafficImage_t;
import com.didi.hawiinav.swig.RGDITrafficImage_tArray;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_tArray;
import com.didi.hawiinav.swig.RGNaviGuidePbData_t;
import com.didi.hawiinav.swig.RGNaviGuidePbData_tArray;
import com.didi.hawiinav.swig.RGOrderPbData_t;
import com.didi.hawiinav.swig.RGPassingPoint_t;
import com.didi.hawiinav.swig.RGPassingPoint_tArray;
import com.didi.hawiinav.swig.RGPbData_t;
import com.didi.hawiinav.swig.RGPbData_tArray;
import com.didi.hawiinav.swig.RGPbData_t_pp;
import com.didi.hawiinav.swig.RGPickupGuidePicInfo;
import com.didi.hawiinav.swig.RGReasonForUnreasonableRoute_t;
import com.didi.hawiinav.swig.RGReasonForUnreasonableRoute_tArray;
import com.didi.hawiinav.swig.RGRoadName_t;
import com.didi.hawiinav.swig.RGRoadName_tArray;
import com.didi.hawiinav.swig.RGToastInfo_t;
import com.didi.hawiinav.swig.RGToastInfo_tArray;
import com.didi.hawiinav.swig.RGTrafficLine_t;
import com.didi.hawiinav.swig.RGTrafficLine_tArray;
import com.didi.hawiinav.swig.RGWaitPickupPageGuidePicInfo;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.hawiinav.swig.ng_charArray;
import com.didi.hawiinav.swig.ng_wcharArrayArray;
import com.didi.hawiinav.swig.string_tArray;
import com.didi.hawiinav.swig.swig_hawiinav_didi;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.common.utils.NativeTextUtils;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.navi.core.model.traffic.TrafficSegment;
import com.didi.navi.outer.model.NavToast;
import com.didi.navi.outer.model.RoadInfo;

import java.util.ArrayList;

public class PbParser {

    /**
     * Native handle, or null once release() has run; only parseRoutes checks it before use, and
     * getNativeParser hands it out as it is.
     */
    private SWIGTYPE_p_void nativeParser;

    /**
     * data must be non-null because data.length is read. The last argument is
     * HWSystem.currentTime() divided by 1000 and cast to int. The native parser is created before
     * the raw bytes are handed to RouteDataRecorder.
     */
    public PbParser(byte[] data) {
        nativeParser = swig_hawiinav_didi.Nav_CreatePbParser(data, data.length, (int) (HWSystem.currentTime() / 1000));

        RouteDataRecorder.recordPbData(data);
    }

    /**
     * release CPP 内存
     */
    @Override
    protected void finalize() throws Throwable {
        // Native memory is freed here only when NavSwitches.releaseOnFinalize is on; otherwise it
        // lives until release() is called explicitly.
        if (NavSwitches.releaseOnFinalize) {
            release();
        }
        super.finalize();
    }

    /**
     * Repeated calls do nothing because the handle is nulled after destruction; a later
     * parseRoutes call then returns an empty ParseResult without touching native code.
     */
    public void release() {
        if (nativeParser != null) {
            swig_hawiinav_didi.Nav_DestroyPbParser(nativeParser);
            nativeParser = null;
        }
    }

    /**
     * 解析路线数据，startAnchor、endAnchor 原样设置到每条路线上
     */
    public ParseResult parseRoutes(int routeIndex, Anchor startAnchor, Anchor endAnchor) {
        // If the handle is already released, ret keeps its default code, mandatory flag and
        // routes.
        ParseResult ret = new ParseResult();
        if (null != nativeParser) {
            // Out-parameter pattern: native code writes a pointer into pp, and value() reads it
            // back as the parsed data record.
            RGPbData_t_pp pp = new RGPbData_t_pp();
            swig_hawiinav_didi.Nav_GetPbData(nativeParser, pp.cast());
            RGPbData_t pbData = pp.value();
            RGOrderPbData_t rgOrderPbData = pbData.getOrderPbData();
            ret.code = rgOrderPbData.getRet_code();
            ret.mandatory = rgOrderPbData.getMandatory();

            // Array view starting at pbData, so getitem(0) further down returns the same record as
            // pbData itself.
            RGPbData_tArray array = RGPbData_tArray.frompointer(pbData);
            if (null != array) {
                // Copies the native char buffer into Java bytes, keeping the low 8 bits of each
                // item. The array is always sized trafficEventSize, so if the wrapper is null it
                // stays zero-filled; for example, size 3 with a null wrapper gives three zero
                // bytes.
                int trafficEventSize = rgOrderPbData.getTrafficEventSize();
                ng_charArray trafficEventArray = ng_charArray.frompointer(rgOrderPbData.getTrafficEvent());
                byte[] trafficEventBytes = new byte[trafficEventSize];
                if (trafficEventArray != null) {
                    for (int i = 0; i < trafficEventSize; i++) {
                        trafficEventBytes[i] = (byte) trafficEventArray.getitem(i);
                    }
                }

                // Same copy as the traffic event bytes, for the extend data buffer.
                int size = rgOrderPbData.getExtendDataSize();
                ng_charArray extendDataArray = ng_charArray.frompointer(rgOrderPbData.getExtendData());
                byte[] extendDataBytes = new byte[size];
                if (extendDataArray != null) {
                    for (int i = 0; i < size; i++) {
                        extendDataBytes[i] = (byte) extendDataArray.getitem(i);
                    }
                }

                //路线分数
                double score = rgOrderPbData.getConfidence();
                //车辆主侧行驶方向
                int mainSideYawType = rgOrderPbData.getMainSideYawType();
                //对应哪个规避事件id
                String eventId = rgOrderPbData.getAvoidEventId();

                // 解析 动态图
                RGWaitPickupPageGuidePicInfo info = rgOrderPbData.getPickupPageGuidePic();
                // roadInfo stays null unless the picture info exists and the wait-pickup flag is
                // set. The single instance built here is assigned to every route.
                RoadInfo roadInfo = null;
                if (info != null && rgOrderPbData.getHasWaitPickupGuide()) {
                    roadInfo = new RoadInfo();
                    roadInfo.setPicPointId(info.getPicPointId());
                    roadInfo.setDrvRemindMsg(info.getDrvRemindMsg());
                    RGPickupGuidePicInfo lightPicInfo = info.getLightPicInfo();
                    RGPickupGuidePicInfo darkPicInfo = info.getDarkPicInfo();
                    // Light-theme pictures are read only when the object exists and its flag is
                    // set. The URL loop is bounded by getPicUrlCnt, not by the native array
                    // length.
                    if (lightPicInfo != null && info.getHasLight()) {
                        int urlCnt = lightPicInfo.getPicUrlCnt();
                        RoadInfo.GuidePic lightPic = new RoadInfo.GuidePic();
                        lightPic.thumbUrl = lightPicInfo.getThumbPicUrl();
                        lightPic.picUrls = new ArrayList<>();
                        // 添加图片链接
                        string_tArray array1 = string_tArray.frompointer(lightPicInfo.getPicUrls());
                        if (array1 != null) {
                            for (int i = 0; i < urlCnt; i++) {
                                String url = array1.getitem(i);
                                lightPic.picUrls.add(url);
                            }
                        }
                        roadInfo.setLightPic(lightPic);
                    }
                    // Mirrors the light-theme block for the dark theme, with its own flag and URL
                    // count.
                    if (darkPicInfo != null && info.getHasDark()) {
                        int urlCnt = darkPicInfo.getPicUrlCnt();
                        RoadInfo.GuidePic darkPic = new RoadInfo.GuidePic();
                        darkPic.thumbUrl = darkPicInfo.getThumbPicUrl();
                        darkPic.picUrls = new ArrayList<>();
                        // 添加图片链接
                        string_tArray array1 = string_tArray.frompointer(darkPicInfo.getPicUrls());
                        if (array1 != null) {
                            for (int i = 0; i < urlCnt; i++) {
                                String url = array1.getitem(i);
                                darkPic.picUrls.add(url);
                            }
                        }
                        roadInfo.setDarkPic(darkPic);
                    }
                    HWLog.i("waitPicinfo", "pic info " + info.getHasLight() + "==night =" + info.getHasDark());
                }
                ArrayList<Route> routes = new ArrayList<>();
                // The route count comes from pbData, while the package strategy, toasts and route
                // array below come from element 0, which is the same record.
                int routecnt = pbData.getNgInfos().getNgPbCnt();
                RGPbData_t onePbData = array.getitem(0);
                int packageStrategy = onePbData.getNgInfos().getNgPackageStrategy();

                int toastCnt = onePbData.getNgInfos().getToastSize();
                RGToastInfo_tArray toastArray = RGToastInfo_tArray.frompointer(onePbData.getNgInfos().getToastInfos());
                ArrayList<NavToast> toasts = new ArrayList<>();
                // Toast kind is the native enum's integer value via swigValue, and the text is
                // converted to a Java string and then normalized. If the wrapper is null, the list
                // stays empty rather than null. This one list instance is shared by all routes.
                if (toastArray != null) {
                    for (int i = 0; i < toastCnt; i++) {
                        NavToast toast = new NavToast();
                        RGToastInfo_t toastInfo = toastArray.getitem(i);
                        toast.kind = toastInfo.getKind().swigValue();
                        toast.text = NativeTextUtils.normalize(NativeTextUtils
                                .toJavaString(toastInfo.getText()));
                        toasts.add(toast);
                    }
                }

                RGNaviGuidePbData_tArray ngPbData = RGNaviGuidePbData_tArray.frompointer(onePbData.getNgInfos().getNgPbData());
                if (ngPbData != null) {
                    // The loop runs routecnt times, trusting the native count to match the route
                    // array.
                    for (int i = 0; i < routecnt; ++i) {
                        RGNaviGuidePbData_t routePbData = ngPbData.getitem(i);
                        // The first constructor argument is eta/60 with integer division, so an
                        // eta of 125 gives 2. The unrounded eta is stored in route.eta just below.
                        Route route = new Route(routePbData.getEta() / 60, routePbData.getEda());
                        route.setParser(this);
                        route.setRouteIndex(routeIndex);
                        route.eta = routePbData.getEta();
                        route.timestamp = HWSystem.currentTime() / 1000;
                        // Every route receives the same two byte arrays, so changing the contents
                        // for one route changes them for all.
                        route.eventBytes = trafficEventBytes;
                        route.extraBytes = extendDataBytes;
                        route.setConfidence(score);
                        route.setMainSideYawDir(mainSideYawType);
                        route.setAvoidEventId(eventId);
                        route.setRouteId(String.valueOf(routePbData.getRouteId()));
                        route.setStartPoint(startAnchor);
                        route.setEndPoint(endAnchor);
                        route.ngPackageStrategy = packageStrategy;
                        route.clickBlocks = parseJamImages(routePbData);
                        route.unreasonableIcons = parseReasons(routePbData);

                        // Points are copied only when the native array wrapper exists, and they
                        // are recorded with the route id after the copy.
                        final int pointCount = routePbData.getMapPointsCnt();
                        RGGeoPoint_tArray hwRGGeoPointTArray = RGGeoPoint_tArray.frompointer(routePbData.getMapPoints());
                        if (hwRGGeoPointTArray != null) {
                            NativeDataConverter.copyGeoPoints(hwRGGeoPointTArray, pointCount, route.points);
                        }
                        RouteDataRecorder.recordRoutePoints(route.getRouteId(), route.points);
                        route.pathColor = PathColorResolver.resolve(route.pathInfo);
                        route.trafficLightCount = routePbData.getLightCnt();
                        route.routeTraitNameTag = routePbData.getRouteTraitNameTag();
                        route.isCharge = routePbData.getIsCharge();

                        route.roadInfo = roadInfo;
                        // restrictType defaults to 0. A non-numeric or null string makes parseInt
                        // throw NumberFormatException, which is logged and leaves 0; for example,
                        // "2" gives 2 and "abc" gives 0.
                        int type = 0;
                        try {
                            String restrictTypeStr = routePbData.getHitRestrictType();
                            type = Integer.parseInt(restrictTypeStr);
                        } catch (NumberFormatException e) {
                            HWLog.i("pbparser_sdk", "restrict_type=" + routePbData.getHitRestrictType());
                        }
                        route.restrictType = type;
                        route.toasts = toasts;
                        // A toll position is set only when both longitude and latitude are
                        // non-zero; a zero in either is treated as no toll point.
                        if (routePbData.getTollPos().getLng() != 0 && routePbData.getTollPos().getLat() != 0) {
                            route.tollPos = CoordinateUtils.toLatLng(routePbData.getTollPos().getLng(), routePbData.getTollPos().getLat());
                        }
                        route.tollPrice = routePbData.getTollChargePrice();
                        RGPassingPoint_tArray passingPoint_tArray = RGPassingPoint_tArray.frompointer(routePbData.getPassPoints());
                        if (passingPoint_tArray != null) {
                            // The loop stops at passPointCount - 1, so the last entry is not
                            // added; a count of 0 or 1 adds nothing.
                            int passPointCount = routePbData.getPassPointsCnt();
                            for (int j = 0; j < passPointCount - 1; j++) {
                                RGPassingPoint_t point = passingPoint_tArray.getitem(j);
                                LocationItem locationItem = new LocationItem();
                                locationItem.coorIdx = (int) point.getCoorIdx();
                                locationItem.index = (int) point.getIndex();
                                locationItem.position = CoordinateUtils.toLatLng(point.getGeoPoint().getLng(), point.getGeoPoint().getLat());
                                route.addPassPoint(locationItem, 0, 0);
                            }
                        }
                        RGRoadName_tArray roadNames = RGRoadName_tArray.frompointer(routePbData.getRoadName());
                        if (roadNames != null) {
                            int length = routePbData.getRoadNameCnt();
                            // Any existing names on the route are dropped before refilling.
                            // startNum and endNum hold the coordinate indices of each road
                            // section's begin and end positions.
                            route.roadNames.clear();
                            for (int j = 0; j < length; j++) {
                                RGRoadName_t roadName_t = roadNames.getitem(j);
                                RouteSectionWithName routeSectionWithName = new RouteSectionWithName();
                                routeSectionWithName.roadName = NativeTextUtils.toJavaString(roadName_t.getRoadName());
                                routeSectionWithName.startNum = roadName_t.getBeginPos().getCoorIdx();
                                routeSectionWithName.endNum = roadName_t.getEndPos().getCoorIdx();
                                route.roadNames.add(routeSectionWithName);
                            }
                        }

                        RGTrafficLine_tArray hwRGTrafficLineTArray = RGTrafficLine_tArray.frompointer(routePbData.getTrafficLine());
                        if (hwRGTrafficLineTArray != null) {
                            // Every segment gets shapeType 1, and its begin and end indices and
                            // points come from the target positions.
                            int itemCount = routePbData.getTrafficLineCnt();
                            ArrayList<TrafficSegment> items = new ArrayList<>();
                            // lineData is a flat list of triples (status, begin index, end index)
                            // per segment; two segments give six integers.
                            ArrayList<Integer> lineData = new ArrayList<>();
                            for (int index = 0; index < itemCount; index++) {
                                RGTrafficLine_t hwRGTrafficLineT = hwRGTrafficLineTArray.getitem(index);
                                TrafficSegment item = new TrafficSegment();
                                item.shapeType = 1;
                                item.color = hwRGTrafficLineT.getColor();
                                item.distance = hwRGTrafficLineT.getStatus().swigValue();
                                item.status = hwRGTrafficLineT.getStatus().swigValue();
                                item.beginIdx = hwRGTrafficLineT.getTargetBeginPos().getCoorIdx();
                                item.endIdx = hwRGTrafficLineT.getTargetEndPos().getCoorIdx();
                                item.beginPoint = CoordinateUtils.toLatLng(hwRGTrafficLineT.getTargetBeginPos().getGeoPoint().getLng(),
                                        hwRGTrafficLineT.getTargetBeginPos().getGeoPoint().getLat());
                                item.endPoint = CoordinateUtils.toLatLng(hwRGTrafficLineT.getTargetEndPos().getGeoPoint().getLng(),
                                        hwRGTrafficLineT.getTargetEndPos().getGeoPoint().getLat());
                                items.add(item);
                                lineData.add(hwRGTrafficLineT.getStatus().swigValue());
                                lineData.add(hwRGTrafficLineT.getTargetBeginPos().getCoorIdx());
                                lineData.add(hwRGTrafficLineT.getTargetEndPos().getCoorIdx());
                            }
                            route.statusLines = items;
                            route.trafficStatus = lineData;

                            // The future-traffic fields, traffic toasts and default label are set
                            // only when the traffic line array exists. The future position
                            // additionally needs a non-null point with both coordinates non-zero.
                            route.futureTrafficTag = routePbData.getFutureTrafficTag();
                            route.futureTrafficTagETA = routePbData.getFutureTrafficTagETA();
                            RGGeoPoint_t futureTrafficPos = routePbData.getFutureTrafficPos();
                            if (null != futureTrafficPos && futureTrafficPos.getLng() != 0 && futureTrafficPos.getLat() != 0) {
                                route.futureTrafficPos = CoordinateUtils.toLatLng(futureTrafficPos.getLng(), futureTrafficPos.getLat());
                            }
                            // May be null, because parseToasts returns null rather than an empty
                            // list when there is nothing to read.
                            route.trafficToasts = parseToasts(routePbData);
                            route.futureTrafficLabelStyleDefault = route.buildFutureLabel(5);
                        }
                        routes.add(route);
                    }
                }
                ret.routes = routes;
            }
            // Falls back to an empty string when the NgInfos object is null.
            ret.recommendInfo = pbData.getNgInfos() != null ? pbData.getNgInfos().getRecommendInfo() : "";
        }
        // With no routes, nothing refers back to this parser, so the native handle is destroyed
        // right away. When routes exist, the handle is kept because each Route holds this parser
        // via setParser.
        if (ret.routes.isEmpty()) {
            release();
        }
        return ret;
    }

    /**
     * 解析route的“绕路原因”
     */
    private ArrayList<ReasonForUnreasonableRouteIconParam> parseReasons(RGNaviGuidePbData_t routePbData) {
        // Always returns a list, never null; it is empty when the route has no reason info.
        ArrayList<ReasonForUnreasonableRouteIconParam> reasons = new ArrayList<>();

        RGReasonForUnreasonableRoute_t reasonRoute = routePbData.getReasonInfo();
        if (reasonRoute == null) {
            return reasons;
        }
        // The count comes from getReasonCnt, and both type fields are the native enums' integer
        // values via swigValue.
        RGReasonForUnreasonableRoute_tArray array = RGReasonForUnreasonableRoute_tArray.frompointer(reasonRoute);
        int cnt = routePbData.getReasonCnt();
        HWLog.i("parseReasonForUnreasonableRoute", "reasonArraySize=" + cnt);
        if (array != null) {
            for (int i = 0; i < cnt; i++) {
                ReasonForUnreasonableRouteIconParam reason = new ReasonForUnreasonableRouteIconParam();
                RGReasonForUnreasonableRoute_t hwRGReasonForUnreasonableRouteT = array.getitem(i);
                reason.type = hwRGReasonForUnreasonableRouteT.getType().swigValue();
                reason.trafficRegulationsType = hwRGReasonForUnreasonableRouteT.getTrafficRegulationsType().swigValue();
                reason.actualLocation = CoordinateUtils.toLatLng(hwRGReasonForUnreasonableRouteT.getActualLocation().getLng(),
                        hwRGReasonForUnreasonableRouteT.getActualLocation().getLat());
                reason.iconAngle = hwRGReasonForUnreasonableRouteT.getIconAngle();
                reason.reasonID = hwRGReasonForUnreasonableRouteT.getReasonID();
                reasons.add(reason);
            }
        }
        return reasons;
    }

    /**
     * 解析拥堵图片和小视频
     */
    private ArrayList<ClickBlockBubbleParam> parseJamImages(RGNaviGuidePbData_t routePbData) {
        // Always returns a non-null list. Entries whose picture position is null are logged and
        // skipped, so the result can be shorter than getJamImageCnt.
        ArrayList<ClickBlockBubbleParam> jamImages = new ArrayList<>();
        RGDITrafficImage_t trafficImage = routePbData.getJamImageInfo();
        if (trafficImage == null) {
            return jamImages;
        }
        RGDITrafficImage_tArray array = RGDITrafficImage_tArray.frompointer(trafficImage);
        int jamImageSize = routePbData.getJamImageCnt();// 一条route 对应的拥堵图片数量
        if (array != null) {
            for (int i = 0; i < jamImageSize; i++) {
                ClickBlockBubbleParam jamImage = new ClickBlockBubbleParam();
                RGDITrafficImage_t traffic = array.getitem(i);
                // Wide strings are converted with a limit of 512, as are all URL strings below.
                // The road name is set before the position check and set again inside the else
                // branch.
                jamImage.blockRoadName = NativeDataConverter.wcharToString(traffic.getRoadName(), 512);
                RGGeoPoint_t geoPoint = traffic.getPicPos();
                if (geoPoint == null) {
                    HWLog.i("parseImageBlockInfo", "geoPoint == null");
                } else {
                    jamImage.latLng = CoordinateUtils.toLatLng(geoPoint.getLng(), geoPoint.getLat());
                    jamImage.updateInterval = traffic.getImgInterval();//此字段表示拥堵更新时间
                    jamImage.blockLength = traffic.getJamLength();
                    jamImage.imgSource = NativeDataConverter.wcharToString(traffic.getImageSource(), 512);
                    jamImage.blockRoadName = NativeDataConverter.wcharToString(traffic.getRoadName(), 512);
                    jamImage.priority = traffic.getPriority();
                    jamImage.status = traffic.getStatus();
                    // 本地用来存储一个点的全部图片
                    ng_wcharArrayArray jamImgUrls = ng_wcharArrayArray.frompointer(traffic.getJamImgUrls());
                    if (jamImgUrls != null) {
                        // Image and thumbnail URLs are added even when empty. Each count getter is
                        // called again on every loop pass.
                        for (int j = 0; j < traffic.getJamImgUrlCnt(); j++) {
                            String url = NativeDataConverter.wcharArrayItemToString(jamImgUrls.getitem(j), 512);
                            jamImage.blockImgUrl.add(url);
                        }
                    }

                    ng_wcharArrayArray thumbImgUrls = ng_wcharArrayArray.frompointer(traffic.getThumbUrls());
                    if (thumbImgUrls != null) {
                        for (int j = 0; j < traffic.getJamThumbImgUrlCnt(); j++) {
                            String url = NativeDataConverter.wcharArrayItemToString(thumbImgUrls.getitem(j), 512);
                            jamImage.thumbUrl.add(url);
                        }
                    }

                    ng_wcharArrayArray videoUrls = ng_wcharArrayArray.frompointer(traffic.getJamVideoUrls());
                    if (videoUrls != null) {
                        for (int j = 0; j < traffic.getJamVideoUrlCnt(); j++) {
                            String url = NativeDataConverter.wcharArrayItemToString(videoUrls.getitem(j), 512);
                            // Unlike the image lists, empty video URLs are filtered out.
                            if (!TextUtils.isEmpty(url)) {
                                jamImage.blockVideoUrls.add(url);
                            }
                        }
                    }

                    ng_wcharArrayArray videoThumbUrls = ng_wcharArrayArray.frompointer(traffic.getJamVideoThumbUrls());
                    if (videoThumbUrls != null) {
                        for (int j = 0; j < traffic.getJamVideoThumbUrlCnt(); j++) {
                            String url = NativeDataConverter.wcharArrayItemToString(videoThumbUrls.getitem(j), 512);
                            // Empty video thumbnail URLs are filtered out as well, so this list
                            // may not line up index for index with blockVideoUrls.
                            if (!TextUtils.isEmpty(url)) {
                                jamImage.blockVideoThumbUrls.add(url);
                            }
                        }
                    }
                    jamImages.add(jamImage);
                }
            }
        }
        return jamImages;
    }

    /**
     * 解析进度条的文案
     */
    private ArrayList<NavToast> parseToasts(RGNaviGuidePbData_t routePbData) {
        // Returns null, not an empty list, when routePbData is null, the count is zero or
        // negative, or the array wrapper is null.
        if (null != routePbData) {
            int toastCnt = routePbData.getToastSize();
            if (toastCnt > 0) {
                RGToastInfo_tArray array = RGToastInfo_tArray.frompointer(routePbData.getToastInfo());
                if (array != null) {
                    // Preallocated to toastCnt, which is known to be positive here. Kind and text
                    // are read the same way as the order-level toasts in parseRoutes.
                    ArrayList<NavToast> toasts = new ArrayList<>(toastCnt);
                    for (int i = 0; i < toastCnt; ++i) {
                        NavToast toast = new NavToast();
                        RGToastInfo_t toastInfo = array.getitem(i);
                        toast.kind = toastInfo.getKind().swigValue();
                        toast.text = NativeTextUtils.normalize(NativeTextUtils
                                .toJavaString(toastInfo.getText()));

                        toasts.add(toast);
                    }
                    return toasts;
                }
            }
        }
        return null;
    }

    /**
     * Returns null after release(), including the case where parseRoutes released the handle
     * because it built no routes.
     */
    public SWIGTYPE_p_void getNativeParser() {
        return nativeParser;
    }

}

/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

/** One route of the answer as the engine parsed it. */
public class RGNaviGuidePbData_t {
    public int eta;
    public int eda;
    public long routeId;
    public RGGeoPoint_t[] mapPoints = new RGGeoPoint_t[0];
    public int lightCnt;
    public String routeTraitNameTag;
    public boolean isCharge;
    public String hitRestrictType = "0";
    public RGGeoPoint_t tollPos = new RGGeoPoint_t();
    public int tollChargePrice;
    public RGPassingPoint_t[] passPoints = new RGPassingPoint_t[0];
    public RGRoadName_t[] roadName = new RGRoadName_t[0];
    public RGTrafficLine_t[] trafficLine = new RGTrafficLine_t[0];
    public String futureTrafficTag;
    public String futureTrafficTagETA;
    public RGGeoPoint_t futureTrafficPos;
    public RGToastInfo_t[] toastInfo = new RGToastInfo_t[0];
    public RGReasonForUnreasonableRoute_t[] reasonInfo = new RGReasonForUnreasonableRoute_t[0];
    public RGDITrafficImage_t[] jamImageInfo = new RGDITrafficImage_t[0];

    public RGReasonForUnreasonableRoute_t getReasonInfo() {
        if (reasonInfo.length == 0) {
            return null;
        }
        reasonInfo[0].block = reasonInfo;
        return reasonInfo[0];
    }

    public RGDITrafficImage_t getJamImageInfo() {
        if (jamImageInfo.length == 0) {
            return null;
        }
        jamImageInfo[0].block = jamImageInfo;
        return jamImageInfo[0];
    }

    public int getEta() {
        return eta;
    }

    public int getEda() {
        return eda;
    }

    public long getRouteId() {
        return routeId;
    }

    public RGGeoPoint_tArray getMapPoints() {
        return new RGGeoPoint_tArray(mapPoints);
    }

    public int getMapPointsCnt() {
        return mapPoints.length;
    }

    public int getLightCnt() {
        return lightCnt;
    }

    public String getRouteTraitNameTag() {
        return routeTraitNameTag;
    }

    public boolean getIsCharge() {
        return isCharge;
    }

    public String getHitRestrictType() {
        return hitRestrictType;
    }

    public RGGeoPoint_t getTollPos() {
        return tollPos;
    }

    public int getTollChargePrice() {
        return tollChargePrice;
    }

    public RGPassingPoint_tArray getPassPoints() {
        return new RGPassingPoint_tArray(passPoints);
    }

    public int getPassPointsCnt() {
        return passPoints.length;
    }

    public RGRoadName_tArray getRoadName() {
        return new RGRoadName_tArray(roadName);
    }

    public int getRoadNameCnt() {
        return roadName.length;
    }

    public RGTrafficLine_tArray getTrafficLine() {
        return new RGTrafficLine_tArray(trafficLine);
    }

    public int getTrafficLineCnt() {
        return trafficLine.length;
    }

    public String getFutureTrafficTag() {
        return futureTrafficTag;
    }

    public String getFutureTrafficTagETA() {
        return futureTrafficTagETA;
    }

    public RGGeoPoint_t getFutureTrafficPos() {
        return futureTrafficPos;
    }

    public RGToastInfo_tArray getToastInfo() {
        return new RGToastInfo_tArray(toastInfo);
    }

    public int getToastSize() {
        return toastInfo.length;
    }

    public int getReasonCnt() {
        return reasonInfo.length;
    }

    public int getJamImageCnt() {
        return jamImageInfo.length;
    }
}

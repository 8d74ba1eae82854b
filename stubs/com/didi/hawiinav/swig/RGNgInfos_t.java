/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

/** The guidance part of the answer: its routes, packing strategy, toasts and recommendation. */
public class RGNgInfos_t {
    public RGNaviGuidePbData_t[] ngPbData = new RGNaviGuidePbData_t[0];
    public int ngPackageStrategy;
    public RGToastInfo_t[] toastInfos = new RGToastInfo_t[0];
    public String recommendInfo = "";

    public int getNgPbCnt() {
        return ngPbData.length;
    }

    public RGNaviGuidePbData_tArray getNgPbData() {
        return new RGNaviGuidePbData_tArray(ngPbData);
    }

    public int getNgPackageStrategy() {
        return ngPackageStrategy;
    }

    public int getToastSize() {
        return toastInfos.length;
    }

    public RGToastInfo_tArray getToastInfos() {
        return new RGToastInfo_tArray(toastInfos);
    }

    public String getRecommendInfo() {
        return recommendInfo;
    }
}

/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

/** The parsed answer: the order data and the guidance infos. */
public class RGPbData_t {
    RGPbData_t[] block;
    public RGOrderPbData_t orderPbData = new RGOrderPbData_t();
    public RGNgInfos_t ngInfos = new RGNgInfos_t();

    public RGOrderPbData_t getOrderPbData() {
        return orderPbData;
    }

    public RGNgInfos_t getNgInfos() {
        return ngInfos;
    }
}

package com.didi.navi.outer.json;

/** An order's route request as the planner keeps it: the order's route parameters and the last answer's bytes. */
public class RouteRequestJson {
    private final DriverRouteParamReq param;
    private byte[] response;

    public RouteRequestJson(DriverRouteParamReq param) {
        this.param = param;
    }

    public DriverRouteParamReq getParam() {
        return param;
    }

    public void setResponse(byte[] response) {
        this.response = response;
    }

    public byte[] getResponse() {
        return response;
    }
}

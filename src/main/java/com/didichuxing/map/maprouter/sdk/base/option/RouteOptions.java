package com.didichuxing.map.maprouter.sdk.base.option;

/** The map router kit's route options: the route preference bits a route request asks for. */
public class RouteOptions {
    private int options;

    public void setOption(int option) {
        options |= option;
    }

    public int getOptions() {
        return options;
    }
}

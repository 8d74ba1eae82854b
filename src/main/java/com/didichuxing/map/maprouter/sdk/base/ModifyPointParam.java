package com.didichuxing.map.maprouter.sdk.base;

/** The map router kit's point change: a route point moved by the passenger, with the change's kind (0 for none given). */
public class ModifyPointParam {
    public final RoutePoint point;
    public final int updateType;

    public ModifyPointParam(RoutePoint point) {
        this(point, 0);
    }

    public ModifyPointParam(RoutePoint point, int updateType) {
        this.point = point;
        this.updateType = updateType;
    }
}

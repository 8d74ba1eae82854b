package com.didichuxing.map.maprouter.sdk.base;

/** An order as the prospect trip presenter is started with it (a BaseOrder under the name its file uses). */
public class NavParam extends BaseOrder {
    public NavParam(int stage, OrderDestination destination) {
        super(stage, destination);
    }
}

package com.didi.navi.outer.navigation;

import java.util.ArrayList;

/** The navigation kit's data: holds what callers set and read back. */
public class NavigationStateWrapper {
    private int errorCode;
    private int type;
    private ArrayList<NaviRoute> routes;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setRoutes(ArrayList<NaviRoute> routes) {
        this.routes = routes;
    }
}

package com.didi.navi.outer.navigation;

/** The navigation kit's data: holds what callers set and read back. */
public class NavigationStateWrapper {
    private int errorCode;
    private int type;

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
}

package com.didi.navi.outer.navigation.route;

/** How a new destination is taken: why it changed and whether the passenger asked for it. */
public class ChangeDestinationOption {
    public int scene;
    public boolean byPassenger;

    @Override
    public String toString() {
        return "ChangeDestinationOption{scene=" + scene + ", byPassenger=" + byPassenger + "}";
    }
}

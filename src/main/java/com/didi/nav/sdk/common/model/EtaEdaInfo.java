package com.didi.nav.sdk.common.model;

/** A route's remaining time (seconds) and distance (metres). */
public class EtaEdaInfo {
    public final int eta;
    public final int eda;

    public EtaEdaInfo(int eta, int eda) {
        this.eta = eta;
        this.eda = eda;
    }
}

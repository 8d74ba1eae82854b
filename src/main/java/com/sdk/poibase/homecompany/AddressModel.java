/*
 * Plain holder for the home and company POIs and the switch flag that
 * AddressApiImpl.getHomeAndCompany returns; the no-argument constructor leaves both POIs null and
 * switchOn false, which is what callers get for invalid input.
 */
package com.sdk.poibase.homecompany;

import com.sdk.poibase.model.RpcPoi;

/**
 * 存放取回的首页地址，业务使用
 */
public class AddressModel {
    public boolean switchOn;
    public RpcPoi home;
    public RpcPoi company;

    public AddressModel() {
        super();
    }

    public AddressModel(RpcPoi home, RpcPoi company, boolean switchOn) {
        this.home = home;
        this.company = company;
        this.switchOn = switchOn;
    }

    @Override
    public String toString() {
        return "AddressModel{" +
                "switchOn=" + switchOn +
                ", home=" + home +
                ", company=" + company +
                '}';
    }
}

package com.didi.sdk.business.core.modesettings.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The listen-mode settings that the server holds for the driver (fetch), or has applied (submit). */
public class ListenModeResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data implements java.io.Serializable {
        @SerializedName("dispatch_order")
        public Switch dispatchOrder;
        @SerializedName("filter_order")
        public Switch fiterOrder;
        @SerializedName("good_order")
        public GoodOrderInfo goodOrder;
        @SerializedName("county_order")
        public CountyOrder countyOrder;
        @SerializedName("notice")
        public NoticeInfo notice;
        @SerializedName("real_items")
        public RealItems realItems;
    }

    public RealItems.RealDest getRealDest() {
        return data == null || data.realItems == null ? null : data.realItems.realDest;
    }

    /** Every switch the settings hold, the county region's included. */
    public List<Switch> getSwitches() {
        List<Switch> switches = new ArrayList<>();
        if (data == null) {
            return switches;
        }
        if (data.dispatchOrder != null) {
            switches.add(data.dispatchOrder);
        }
        if (data.fiterOrder != null) {
            switches.add(data.fiterOrder);
        }
        if (data.goodOrder != null && data.goodOrder.switches != null) {
            switches.addAll(data.goodOrder.switches);
        }
        if (data.countyOrder != null && data.countyOrder.getSettingItems() != null
                && data.countyOrder.getSettingItems().getCountyRegion() != null) {
            switches.add(data.countyOrder.getSettingItems().getCountyRegion());
        }
        return switches;
    }
}

package com.didi.nav.sdk.driver.data.park;

import org.json.JSONObject;

/** A no-parking line off the route, as the answer's "park_line_status" gives it: its id and status (1: the car stands by it). */
public class OutParkLineItem {
    public int mLineId;
    public int mStatus;

    /** Null for an item without a line id. */
    public static OutParkLineItem parse(JSONObject json) {
        if (json == null || !json.has("line_id")) {
            return null;
        }
        OutParkLineItem item = new OutParkLineItem();
        item.mLineId = json.optInt("line_id");
        item.mStatus = json.optInt("status");
        return item;
    }
}

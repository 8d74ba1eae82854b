package com.didi.nav.sdk.driver.data.park;

import org.json.JSONObject;

/**
 * A no-parking stretch on the route, as the park-line answer's "in_park_line" gives it: its id, where
 * it starts and ends (route point index and the ratio along the next segment) and its status (1: the
 * car stands in it).
 */
public class InParkLineItem {
    public int mSectionId;
    public int mStartIndex;
    public double mStartRatio;
    public int mEndIndex;
    public double mEndRatio;
    public int mStatus;

    /** Null for an item without a section id. */
    public static InParkLineItem parse(JSONObject json) {
        if (json == null || !json.has("section_id")) {
            return null;
        }
        InParkLineItem item = new InParkLineItem();
        item.mSectionId = json.optInt("section_id");
        item.mStartIndex = json.optInt("start_index");
        item.mStartRatio = json.optDouble("start_ratio", 0);
        item.mEndIndex = json.optInt("end_index");
        item.mEndRatio = json.optDouble("end_ratio", 0);
        item.mStatus = json.optInt("status");
        return item;
    }
}

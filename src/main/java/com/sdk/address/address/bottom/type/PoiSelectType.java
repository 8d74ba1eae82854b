package com.sdk.address.address.bottom.type;

/** Which page the bottom address list serves: its clicks are told and tracked for that page. */
public enum PoiSelectType {
    POI_SELECT,
    WAY_POINT,
    DESTINATION_CONFIRM,
    DEPARTURE_CONFIRM,
    REPORT_POI
}

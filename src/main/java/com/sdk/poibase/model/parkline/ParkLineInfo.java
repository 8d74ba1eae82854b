package com.sdk.poibase.model.parkline;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

/**
 * The answer to a parking-line query: the kind of line, the parking area's name and the icon and
 * text shown at its position from a map level on.
 */
public class ParkLineInfo extends HttpResultBase {
    public String searchId;
    public int lineType;
    public String parkArea;
    public RpcPoi iconPosition;
    public String iconText;
    public String iconUrl;
    public int iconMinLevel;
}

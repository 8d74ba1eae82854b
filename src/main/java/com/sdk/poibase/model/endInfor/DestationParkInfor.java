package com.sdk.poibase.model.endInfor;

import java.io.Serializable;

import com.sdk.poibase.model.RpcPoi;

/**
 * The park lines at a destination, as the server's text, and the recommended place to stop: its point,
 * its label and icon, and the zoom above which they show.
 */
public class DestationParkInfor implements Serializable {
    public String parkLineList;
    public RpcPoi shiftedEndpoi;
    public String iconText;
    public String iconUrl;
    public float iconMinLevel;
}

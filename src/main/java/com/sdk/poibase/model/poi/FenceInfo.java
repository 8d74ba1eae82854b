package com.sdk.poibase.model.poi;

import java.io.Serializable;
import java.util.List;

/**
 * A pick-up or drop-off fence: its id, whether it is drawn (non-zero), how points inside it are
 * absorbed (2: onto the fence's points), its polygon, the bubble text shown inside and the style it is
 * drawn in.
 */
public class FenceInfo implements Serializable {
    public String fenceId;
    public int drawFence;
    public int infenceAbsorb;
    public List<FenceLatLng> polygon;
    public String fenceBubbleDesc;
    public FenceStyle fenceStyle;
}

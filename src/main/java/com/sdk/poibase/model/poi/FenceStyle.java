package com.sdk.poibase.model.poi;

import java.io.Serializable;

/** How the server asks a fence to be drawn: colours as "#AARRGGBB" text, the stroke width in dp as text. */
public class FenceStyle implements Serializable {
    public String fenceFillColor;
    public String fenceStrokeColor;
    public String fenceStrokeWidth;
}

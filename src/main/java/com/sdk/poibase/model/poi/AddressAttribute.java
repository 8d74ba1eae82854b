package com.sdk.poibase.model.poi;

import java.io.Serializable;

/** A span of a POI's display name to colour: where it starts, how long it is, and the colour. */
public class AddressAttribute implements Serializable {
    public String color;
    public int location;
    public int length;
    /** 0 normal, else bold. */
    public int font_type;
}

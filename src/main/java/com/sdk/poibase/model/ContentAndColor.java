package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * A text with the colours it is shown in (colour strings such as "#FFFFFFFF").
 */
public class ContentAndColor implements Serializable {
    public String content;
    public String contentColor;
    public String backgroundColor;
    /** Spans of the content to colour (and make bold). */
    public java.util.ArrayList<com.sdk.poibase.model.poi.AddressAttribute> contentattribute;
}

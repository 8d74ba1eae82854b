package com.sdk.poibase.model.startpoint;

import com.sdk.poibase.model.ContentAndColor;

import java.io.Serializable;

/**
 * The bubble over a start point: top and bottom texts and an icon url.
 */
public class StartBubbleInfo implements Serializable {
    public ContentAndColor bubbleTop;
    public ContentAndColor bubbleBottom;
    public String bubbleIcon;
}

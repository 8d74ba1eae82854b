package com.sdk.poibase.model.startpoint;

import com.sdk.poibase.model.ContentAndColor;

import java.io.Serializable;

/**
 * The texts of a pick-up or drop-off point's bottom card: its top line and its bottom line.
 */
public class StartBottomCardInfo implements Serializable {
    public ContentAndColor cardTop;
    public ContentAndColor cardBottom;
}

package com.sdk.poibase.model.recsug;

import java.io.Serializable;

/**
 * A tip shown with the suggestions: its text and colours.
 */
public class TipsInfo implements Serializable {
    public String content;
    public String content_color;
    public String background_color;
}

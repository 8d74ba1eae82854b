package com.peltelin.driver.order_serving.serving.component.recommendpsg.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.io.Serializable;

/**
 * The server's passenger recommendation for the serving page: the card (type 1 with content is
 * shown), its texts and colours, and the popup page it opens.
 */
public class RecommendPsgResponse extends BaseNetResponse {
    public Data data;

    public static class Data implements Serializable {
        public int type;
        public String name;
        public String content;
        public String iconUrl;
        public Integer colorId;
        public StyleInfo contentStyle;
        public StyleInfo buttonStyle;
        /** Seconds the card stays open. */
        public int delay;
        /** 1: vibrate when the card shows. */
        public int vibrate;
        /** The popup's page, its height as a share of its width, and its style. */
        public String url;
        public float ratio;
        public StyleInfo styleInfo;
    }

    public static class StyleInfo implements Serializable {
        public String text;
        public String textColor;
        public String startColor;
        public String endColor;
        public String closeText;
    }
}

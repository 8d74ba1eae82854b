package com.kf.universal.auth.api.verify.bean;

import com.kf.universal.pay.sdk.method.model.UniversalPayChannelResponse;

import java.util.List;

/** The verify server's channel list: the page's title, its ways to verify and the channel chosen first. */
public class VerifyBean extends BaseResponse {
    public String title;
    public int defaultChannel;
    public List<MethodBean> payMethods;

    /** A way to verify: its title, button, description and the channels it offers. */
    public static class MethodBean {
        public String title;
        public String btnMsg;
        public String desc;
        public List<UniversalPayChannelResponse> payChannelList;
    }

    /** A channel of the channel list page. */
    public static class ChannelBean {
        public int channelID;
        public String channelName;
        public String icon;
    }
}

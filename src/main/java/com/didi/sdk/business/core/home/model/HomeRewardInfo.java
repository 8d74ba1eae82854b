package com.didi.sdk.business.core.home.model;

import com.didi.sdk.business.view.banner.HhBannerView;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The home rewards answer (dGetIndexActs/index): the reward list's head, its groups of activity
 * cards, the reward banners and the reward web card, as the home list's reward cards show them.
 */
public class HomeRewardInfo extends BaseNetResponse {
    public Data data;

    public static class Data {
        public Head head;
        public List<Group> groups;
        public List<Banner> banners;
        @SerializedName("web_card")
        public WebCard webCard;

        /** The reward list's head: its title and the link to all rewards. */
        public static class Head {
            public String title;
            @SerializedName("jump_text")
            public String jumpText;
            @SerializedName("jump_url")
            public String jumpUrl;
        }

        /** A group of activities. */
        public static class Group {
            public String title;
            public List<GroupItem> items;

            /** An activity's card. */
            public static class GroupItem {
                @SerializedName("activity_id")
                public String activityId;
                public String title;
                public String url;
                @SerializedName("biz_info")
                public BizInfo bizInfo;
                public DateInfo date;
                public Status status;
                @SerializedName("join_condition")
                public JoinCondition joinCondition;
                public Progress progress;
                public Reward reward;

                public static class BizInfo {
                    public String title_icon;
                    @SerializedName("finish_icon_url")
                    public String finishIconUrl;
                }

                public static class DateInfo {
                    @SerializedName("activity_time")
                    public String activityTime;
                    @SerializedName("activity_status_time")
                    public String activityStatusTime;
                }

                /** 1 under way, 2 ended. */
                public static class Status {
                    public int type;
                }

                /** What joining takes; type 1 is met. */
                public static class JoinCondition {
                    public int type;
                    public String text;
                }

                /** The progress; type 2 is a sign-in's days. */
                public static class Progress {
                    public int type;
                    public List<String> texts;
                    public List<Date> dates;

                    /** A sign-in day: 0 not signed, 1 signed, 2 to sign. */
                    public static class Date {
                        public int type;
                        public String text;
                    }
                }

                public static class Reward {
                    public String desc;
                    @SerializedName("icon_url")
                    public String iconUrl;
                    public String value;
                    @SerializedName("value_unit")
                    public String valueUnit;
                }
            }
        }

        /** A reward banner: its picture, link (an h5 page or an applet) and reports. */
        public static class Banner implements HhBannerView.BannerItemData {
            @SerializedName("activity_id")
            public String activityId;
            @SerializedName("img_url")
            public String imgUrl;
            @SerializedName("jump_url")
            public String jumpUrl;
            @SerializedName("jump_url_type")
            public String jumpUrlType;
            @SerializedName("log_data")
            public String logData;
            @SerializedName("click_tracks")
            public List<String> clickTracks;
            @SerializedName("imp_tracks")
            public List<String> impTracks;

            @Override
            public String getImageUrl() {
                return imgUrl;
            }
        }

        /** The reward web card: its page and the height to width ratio the server sets. */
        public static class WebCard {
            public String url;
            public float ratio;

            /** The ratio under the name the newer card reads it by. */
            public float getServerRatio() {
                return ratio;
            }
        }
    }
}

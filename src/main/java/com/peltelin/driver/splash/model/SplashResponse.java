/*
 * Gson model for splash entries, with helpers that derive each entity's cache file name and image
 * type and tell whether a time segment covers a given moment. SplashApi fills entities from the ad
 * reply's start-page list, and on that path errno and errmsg are not copied from the reply.
 */
package com.peltelin.driver.splash.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.tools.utils.StringUtils;
import com.didichuxing.foundation.util.FileUtils;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.util.HashUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SplashResponse extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public ArrayList<Entity> entities;

    /**
     * False for both a null and an empty list, the two ways SplashApi can pass on a reply without
     * start-page entries.
     */
    public boolean hasEntities() {
        return entities != null && !entities.isEmpty();
    }

    public static class Entity implements Serializable {

        @SerializedName("activity_id")
        public String activityId;
        @SerializedName("timesegs")
        public List<TimeSegment> timeSegments;
        @SerializedName("image")
        public String imageUrl;
        /**
         * Gson reads the value from link or url; if a reply carries both, the one that comes last
         * in the JSON is kept.
         */
        @SerializedName(value = "link", alternate = "url")
        public String redirecturl;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("jump_text")
        public String jumpText;
        @SerializedName("log_data")
        public HashMap<String, Object> logData;
        @SerializedName("click_tracks")
        public ArrayList<String> clickTracks;
        @SerializedName("imp_tracks")
        public ArrayList<String> impTracks;
        @SerializedName("close_tracks")
        public ArrayList<String> closeTracks;

        /**
         * The extension comes back uppercased whatever the URL's case, and is empty when
         * StringUtils reports imageUrl empty.
         */
        public String getImageExtension() {
            return StringUtils.isEmpty((CharSequence) imageUrl)
                    ? "" : FileUtils.getExtension(imageUrl).toUpperCase();
        }

        /**
         * The name of the image's file in the splash cache, which keeps each image as PNG: one name
         * per image URL; "" without an image.
         */
        public String getFileName() {
            return StringUtils.isEmpty((CharSequence) imageUrl) ? "" : HashUtils.hash(imageUrl) + ".png";
        }

        /**
         * A plain substring test over the whole URL: a/b.gif gives true, and a/b.gif.jpg gives
         * false because of the .jpg. A .gif anywhere else in the path or query also counts.
         */
        public boolean isGif() {
            return !StringUtils.isEmpty((CharSequence) imageUrl) && imageUrl.contains(".gif") && !imageUrl.contains(".jpg");
        }

        @Override
        public String toString() {
            return "Entity{" +
                    "activityId='" + activityId + '\'' +
                    ", timeSegments=" + timeSegments +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", redirecturl='" + redirecturl + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", logData=" + logData +
                    '}';
        }

        public static class TimeSegment implements Serializable {
            @SerializedName("start_time")
            public long startTime;
            @SerializedName("end_time")
            public long endTime;

            /**
             * Half-open range: with start 100 and end 200, isActive is true for 100 and 199 and
             * false for 200. A start at or after the end is never active, and that includes a
             * segment missing both times, as both then stay 0.
             */
            public boolean isActive(long now) {
                return now >= startTime && now < endTime;
            }

            @Override
            public String toString() {
                return "TimeSegment{" +
                        "endTime=" + endTime +
                        ", startTime=" + startTime +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        return "SplashResponse{" +
                "entities=" + entities +
                ", errno=" + errno +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }
}

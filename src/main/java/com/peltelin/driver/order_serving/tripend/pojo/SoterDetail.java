package com.peltelin.driver.order_serving.tripend.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The identity checks the trip end asks of the driver: a face check and a voice check, each when required. */
public class SoterDetail implements Serializable {
    @SerializedName("face")
    public Face face;
    @SerializedName("voice")
    public Voice voice;

    public static class Face implements Serializable {
        @SerializedName("status")
        public int status;
        @SerializedName("guide_page")
        public String guidePage;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("biz_code")
        public int bizCode;
        @SerializedName("face_session")
        public String faceSession;
        /** After how many milliseconds the page goes on by itself (under 1000: it doesn't). */
        @SerializedName("auto_jump_in")
        public long autoJumpIn;
    }

    public static class Voice implements Serializable {
        @SerializedName("status")
        public int status;
        @SerializedName("biz_code")
        public int bizCode;
        @SerializedName("voice_session")
        public String voiceSession;
    }
}

/*
 * Describes the response for a top-of-screen message, with the generic NetResponse base
 * parameterized by GetMsgBox as its payload. GetMsgBox carries the order, the text to show, the
 * text to read aloud with its priority and broadcast mode, an optional link and voice URL, and a
 * nested Statistics block of tracking fields, all filled by Gson from the keys named in each
 * SerializedName.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.NetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MsgBoxData extends NetResponse<MsgBoxData.GetMsgBox> {

    /**
     * Display-type codes; the comment on GetMsgBox.type lists only 0 and 1, so code 2 is defined
     * only here.
     */
    public static final int MSG_TYPE_0 = 0; //0一次性
    public static final int MSG_TYPE_1 = 1; //1设置倒计时消失
    public static final int MSG_TYPE_2 = 2; //2呼叫被消息覆盖倒计时（呼叫倒计时）

    public static class GetMsgBox implements Serializable {

        @SerializedName("oid")
        public String oid;                        // 订单ID
        @SerializedName("status")
        public int status;                        // 订单状态
        @SerializedName("text")
        public String text;                       // 文导要显示的文字
        @SerializedName("tts")
        public String tts;                        // 语导要播报的文字
        @SerializedName("tts_priority")
        public int tts_priority;                  // 语导播报优先级
        @SerializedName("type")
        public int type;                          // 顶部信息展示类型 0一次性 1设置倒计时消失
        @SerializedName("url")
        public String url;                        // 点击文字跳转的h5
        @SerializedName("scene_id")
        public int sceneId;                       // 场景ID
        @SerializedName("voiceUrl")
        public String voiceUrl;                   // 实时录音url
        @SerializedName("broadcast_type")
        public int broadcast_type;                // 语导类型 1语音前+语音后+tts 2零等待 3语音前+tts 4tts+语音后
        @SerializedName("statistics_content")
        public Statistics statistics_content;     // 埋点字段

        /**
         * Lists every field for logging. String fields are wrapped in single quotes and numbers
         * are not, and a null field prints as null instead of throwing, because string
         * concatenation converts it.
         */
        @Override
        public String toString() {
            return "GetMsgBox{" +
                    "oid='" + oid + '\'' +
                    ", status=" + status +
                    ", text='" + text + '\'' +
                    ", tts='" + tts + '\'' +
                    ", tts_priority=" + tts_priority +
                    ", type=" + type +
                    ", url='" + url + '\'' +
                    ", sceneId=" + sceneId +
                    ", voiceUrl='" + voiceUrl + '\'' +
                    ", broadcast_type=" + broadcast_type +
                    ", statistics_content=" + statistics_content +
                    '}';
        }

        static public class Statistics implements Serializable {
            @SerializedName("msg_event_id")
            public String msg_event_id;
            @SerializedName("statis_params")
            public String statis_params;

            /**
             * The outer toString calls this only when statistics_content is set; if that field is
             * null the outer one prints null instead.
             */
            @Override
            public String toString() {
                return "Statistics{" +
                        "msg_event_id='" + msg_event_id + '\'' +
                        ", statis_params='" + statis_params + '\'' +
                        '}';
            }
        }

    }

}

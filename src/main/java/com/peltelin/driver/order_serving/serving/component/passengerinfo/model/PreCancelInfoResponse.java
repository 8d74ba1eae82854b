/*
 * Gson model of a pre-cancel response whose data holds pop-up texts, a responsibility flag and a
 * reassign_info block. The reassign_info block is kept as a raw JsonElement rather than a typed
 * object. getReassignInfoJson turns it into a JSON string, and parseReassignInfo later turns such
 * a string into a ReassignInfo tree. Both helpers catch exceptions, log them and return null
 * instead of throwing.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.model;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PreCancelInfoResponse extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public CancelInfo data;

    public static class CancelInfo implements Serializable {

        @SerializedName("pop_info")
        public PopInfo popInfo;

        /**
         * Starts at -1 so that a response without this key keeps a value that isResponsible does
         * not treat as responsible.
         */
        @SerializedName("is_responsible_cancel")
        public int isResponsibleCancel = -1;

        /**
         * Held as an untyped JsonElement, so any JSON shape under reassign_info deserializes
         * without error here; typing happens only in parseReassignInfo.
         */
        @SerializedName("reassign_info")
        private JsonElement reassignInfoJsonElement;

        /**
         * Returns null both when the key was absent and when it was an explicit JSON null;
         * otherwise returns the element serialized as compact JSON text.
         */
        public String getReassignInfoJson() {
            if (reassignInfoJsonElement == null || reassignInfoJsonElement.isJsonNull()) {
                return null;
            }
            try {
                return reassignInfoJsonElement.toString();
            } catch (Exception e) {
                Logger.getInstance().error("JsonElement toString fail, e = " + e);
            }
            return null;
        }

        /**
         * Builds a fresh Gson on each call. A null argument yields null from Gson, and malformed
         * JSON throws, which is caught, logged and also turned into null, so callers must
         * null-check the result.
         */
        public static ReassignInfo parseReassignInfo(String reassignInfoJson) {
            try {
                return new Gson().fromJson(reassignInfoJson, ReassignInfo.class);
            } catch (Exception e) {
                Logger.getInstance().error("PreCancelInfoResponse reassign_info parse fail, e = " + e);
            }
            return null;
        }

        /**
         * True only for the value 0; the default -1 and any other value return false.
         */
        public boolean isResponsible() {
            return isResponsibleCancel == 0;
        }

        public static class PopInfo implements Serializable {

            @SerializedName("main_text")
            public String mainText;

            @SerializedName("sub_text")
            public String subText;

            @SerializedName("play_txt")
            public String playTxt;
        }

        public static class ReassignInfo implements Serializable {

            @SerializedName("page_icon")
            public String pageIcon;

            @SerializedName("reassign_title")
            public String reassignTitle;

            @SerializedName("reassign_title_msg")
            public List<String> reassignTitleMsg;

            @SerializedName("retention_msg")
            public String retentionMsg;

            @SerializedName("reassign_explain_msg")
            public List<String> reassignExplainMsg;

            @SerializedName("reassign_rule")
            public ReassignRule reassignRule;

            /**
             * The JSON key button_title holds a list of objects, each carrying only a text field.
             */
            @SerializedName("button_title")
            public List<Button> buttons;

            @SerializedName("service_standard")
            public ServiceStandard serviceStandard;

            /**
             * Section with a title, an explanation and a list of items, each pairing a description
             * with an icon.
             */
            public static final class ServiceStandard implements Serializable {
                @SerializedName("title")
                public String title;

                @SerializedName("explain")
                public String explain;

                @SerializedName("list")
                public List<ServiceStandardItem> list;
            }

            public static final class ServiceStandardItem implements Serializable {

                @SerializedName("desc")
                public String desc;

                @SerializedName("icon")
                public String icon;
            }

            public static final class ReassignRule implements Serializable {

                @SerializedName("title")
                public String title;

                @SerializedName("icon")
                public String icon;

                @SerializedName("link")
                public String link;
            }

            public static final class Button implements Serializable {

                @SerializedName("text")
                public String text;
            }
        }
    }
}

package com.didi.sdk.business.core.msg.api.model;

import android.text.TextUtils;

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A message of the home card list and the message box, as the server sends it (JSON) or as the app
 * builds it for its own notices.
 */
public class HomeMsg implements Serializable {

    @SerializedName("msg_id")
    public String mMsgId;
    @SerializedName("msg_type")
    public int mMsgType;
    @SerializedName("msg_sub_type")
    public int mMsgSubType;
    @SerializedName("show_type")
    public int mShowType;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("sub_title")
    public String mSubTitle;
    @SerializedName("text")
    public String mText;
    @SerializedName("sub_text")
    public String mSubText;
    @SerializedName("tts_text")
    public String mTtsText;
    @SerializedName("h5_text")
    public String mH5Text;
    @SerializedName("voice_url")
    public String mVoiceUrl;
    @SerializedName("pic_url")
    public String mPicUrl;
    @SerializedName("portal_url")
    public String mPortalUrl;
    @SerializedName("portal_type")
    public int mPortalType;
    @SerializedName("extend_value")
    public String mExtendValue;
    @SerializedName("statistics_content")
    public String mStatisticsContent;
    @SerializedName("source")
    public String mSource;
    /** When the message was pushed, in seconds. */
    @SerializedName("push_time")
    public long mPushTimeInSeconds;
    /** When the message stops being valid, in seconds; 0 for never. */
    @SerializedName("disappear_time")
    public long mDisappearTime;
    @SerializedName("could_cancel")
    public int mCouldCancel;
    /** 1 once read. */
    @SerializedName("is_read")
    public int mRead;
    /** 1 for a message that plays even where ordinary prompts are muted. */
    @SerializedName("is_important")
    public int mImportant;
    /** 1 for a message that is shown but never played. */
    @SerializedName("is_silent")
    public int mSilent;
    /** 1 for a block message (its extend value may force the driver offline). */
    @SerializedName("is_block")
    public int mBlock;
    @SerializedName("uid")
    public String mUid;
    @SerializedName("oid")
    public String mOid;
    @SerializedName("action_button")
    public ActionButton mActionButton;
    @SerializedName("bottom")
    public ActionButtonBean mBottom;
    @SerializedName("disappear_strategy")
    public DisappearStrategy mDisappearStrategy;
    /** The message box tab the message was loaded for (set by the app, not sent). */
    public int msgTabType;

    /** A message for the push that an order was paid. */
    public static HomeMsg fromDriverMsgPayReq(DriverMsgPayReq req) {
        if (req == null || TextUtils.isEmpty(req.oid)) {
            return null;
        }
        HomeMsg msg = new HomeMsg();
        msg.mOid = req.oid;
        msg.mMsgId = "pay_" + req.oid;
        msg.mPushTimeInSeconds = System.currentTimeMillis() / 1000;
        return msg;
    }

    /** Gives a message that arrived without a push time the time it is handled. */
    public void normalize() {
        if (mPushTimeInSeconds <= 0) {
            mPushTimeInSeconds = System.currentTimeMillis() / 1000;
        }
    }

    /** The message in the form the store keeps: its push time set. */
    public HomeMsg toDbModel() {
        normalize();
        return this;
    }

    public boolean isRead() {
        return mRead == 1;
    }

    public void markRead() {
        mRead = 1;
    }

    public boolean isImportant() {
        return mImportant == 1;
    }

    public boolean isSilent() {
        return mSilent == 1;
    }

    public boolean isBlockMsg() {
        return mBlock == 1;
    }

    public boolean isVoiceMsg() {
        return !TextUtils.isEmpty(mVoiceUrl);
    }

    /** Something to play: a voice, or a text to speak. */
    public boolean isPlayable() {
        return isVoiceMsg() || !TextUtils.isEmpty(mTtsText) || !TextUtils.isEmpty(mText);
    }

    /** A message with nothing to show: no title, text or picture. */
    public boolean isEmpty() {
        return TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mText) && TextUtils.isEmpty(mPicUrl);
    }

    /** A message without an id, or one past its disappear time. */
    public boolean isInvalid() {
        return TextUtils.isEmpty(mMsgId)
                || (mDisappearTime > 0 && mDisappearTime < System.currentTimeMillis() / 1000);
    }

    public static class ActionButtonBean implements Serializable {
        @SerializedName("type")
        public int mType;
        @SerializedName("text")
        public String mText;
        @SerializedName("url")
        public String mUrl;
    }

    public static class ActionButton extends ActionButtonBean {
    }

    /**
     * Makes an earlier message (mDisappearMsgId) go: type 1 deletes the old one, type 2 marks the old
     * one cancelled.
     */
    public static class DisappearStrategy implements Serializable {
        @SerializedName("disappear_type")
        public int mDisappearType;
        @SerializedName("disappear_msg_id")
        public String mDisappearMsgId;
    }

    /** The order that a message's extend value points at. */
    public static class OrderJumpInfo implements Serializable {
        @SerializedName("order_id")
        public String orderId;
        @SerializedName("travel_id")
        public String travelId;
        @SerializedName("jump_type")
        public int jumpType;

        public boolean isValid() {
            return !TextUtils.isEmpty(orderId);
        }
    }
}

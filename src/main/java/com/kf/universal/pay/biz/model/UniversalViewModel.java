package com.kf.universal.pay.biz.model;

import com.kf.universal.pay.onecar.bean.FeeExplainModel;
import com.kf.universal.pay.sdk.method.model.ActionType;
import com.kf.universal.pay.sdk.method.model.GoodsInfo;
import com.kf.universal.pay.sdk.method.model.GuarantyObject;
import com.kf.universal.pay.sdk.method.model.PrepayDeductInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What a pay page shows, made from the pay server's bill. */
public class UniversalViewModel {
    public String title;
    public String subTitle;
    public String titleDetail;
    public List<DeductionItemModel> mTotalFeeList;
    public FeeModel mNeedFeeMessage;
    public FeeModel mPrePayFeeMessage;
    public FeeModel mPrePayFeeTopMessage;
    public List<UniversalPayItemModel> paychannelsModel;
    public List<JumpModel> mJumplistModel;
    public PayModel mPayModel;
    public ProtocolModel mProtocolModel;
    public GuarantyObject guarantyObject;
    public Map<String, Object> extra;
    public String mPayFee;
    public long mShouldPayFee;
    public long mPromoFee;
    public GoodsInfo mGoodsInfo;
    public boolean showConfirmArrivalStyle;
    public FeeExplainModel feeExplainModel;
    public ActionType[] actionTypes = new ActionType[0];
    public String priceExplain;
    public String priceExplainUrl;
    public com.kf.universal.pay.sdk.method.model.PayBillDetail.ExplainInfo priceExplainInfo;
    public String totalFee;
    public String prepayDeductText;
    public String prepayDeductUrl;
    public PrepayDeductInfo prepayDeductInfo;
    public String iconUrl;
    public int scene;
    public String finalFeeText;
    public String mPackageFeeDesc;
    public String mPromoValue;
    public String mPromoDescLeft;
    public String mPromoDescRight;
    public String mPromoDesc;

    /** The pre-payment's deduction text (the pre-paid row's), empty without one. */
    public String getDeductionFee() {
        if (mTotalFeeList != null) {
            for (DeductionItemModel item : mTotalFeeList) {
                if (item.viewType == 4 && item.deduction != null) {
                    return item.deduction;
                }
            }
        }
        return "";
    }

    /** The platform's own pay channels (balance, wallet, pre-payment). */
    public static List<UniversalPayItemModel> getInternalPayList(List<UniversalPayItemModel> channels) {
        return channelsOf(channels, true);
    }

    /** The third parties' pay channels. */
    public static List<UniversalPayItemModel> getThirdPayList(List<UniversalPayItemModel> channels) {
        return channelsOf(channels, false);
    }

    private static List<UniversalPayItemModel> channelsOf(List<UniversalPayItemModel> channels, boolean platform) {
        List<UniversalPayItemModel> result = new ArrayList<>();
        if (channels != null) {
            for (UniversalPayItemModel item : channels) {
                if (item != null && com.kf.universal.pay.biz.manager.UniversalPayChannelManager.isPlatformPayChannel(item.id) == platform) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** The channels that can be chosen or are chosen. */
    public static List<UniversalPayItemModel> getNormalChannels(List<UniversalPayItemModel> channels) {
        List<UniversalPayItemModel> normal = new ArrayList<>();
        if (channels != null) {
            for (UniversalPayItemModel item : channels) {
                if (item != null && !item.isHidden && item.getItemType() != 3) {
                    normal.add(item);
                }
            }
        }
        return normal;
    }

    /** The channels that open their own page. */
    public static List<UniversalPayItemModel> getOtherChannels(List<UniversalPayItemModel> channels) {
        List<UniversalPayItemModel> other = new ArrayList<>();
        if (channels != null) {
            for (UniversalPayItemModel item : channels) {
                if (item != null && !item.isHidden && item.getItemType() == 3) {
                    other.add(item);
                }
            }
        }
        return other;
    }

    /** A channel list's rows, the channel of selectedId chosen. */
    public static List<UniversalPayItemModel> getPayItems(List<com.kf.universal.pay.sdk.method.model.UniversalPayChannelResponse> channels, int selectedId) {
        List<UniversalPayItemModel> items = new ArrayList<>();
        if (channels != null) {
            for (com.kf.universal.pay.sdk.method.model.UniversalPayChannelResponse channel : channels) {
                UniversalPayItemModel item = new UniversalPayItemModel();
                item.id = channel.channel_id;
                item.name = channel.name;
                item.iconURL = channel.icon;
                item.descFirstLine = channel.info;
                item.setSelectState(channel.channel_id == selectedId ? 1 : 0, 1, channel.level);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * A row of the pay page's deductions (coupons, cards): its channel (LAYOUT_ID), title, amount, icon
     * and tag, its page, whether it has a check box (isCheckable) and is ticked (selectStatus 1).
     */
    public static class TotalFeeItem {
        public int LAYOUT_ID;
        public String title;
        public String fee;
        public String iconUrl;
        public String tagUrl;
        public String deductionUrl;
        public int deductionStatus;
        public String brandCouponId;
        public String deductionId;
        public boolean isCheckable;
        public int selectStatus;

        public int getDeductionChannel() {
            return LAYOUT_ID;
        }

        public String getDeductionURL() {
            return deductionUrl;
        }

        public boolean getNoticeLayout() {
            return isCheckable;
        }

        public boolean isSelected() {
            return selectStatus == 1;
        }
    }

    /** A fee line: its title, amount (and its currency symbol, when the bill gives one), subtitle and note. */
    public static class FeeModel {
        public String title;
        public String value;
        public String symbol;
        public String subtitle;
        public String img;
        public String desc;
        public String carpoolRebateText;
    }

    /** A deduction row. viewType 1 plain, 2 used, 3 to choose, 4 pre-paid. */
    public class DeductionItemModel {
        public String name;
        public String textColor;
        public String[] textBgColors;
        public String borderColor;
        public String[] textMultiColor;
        public boolean showCancelBtn;
        public int channelId;
        public String info;
        public String deduction;
        public int type;
        public int status;
        public long cost;
        public String couponId;
        public String deductionId;
        public int viewType;
        public String url;
        public String tag;
        public String tagIcon;
        public String iconUrl;
        public String desc;

        /** The row's channel (110 goods, 119 card, 177 reward ...). */
        public int getCode() {
            return channelId;
        }

        /** The row's status as the server gave it. */
        public int getState() {
            return status;
        }
    }

    /** A link row. */
    public class JumpModel {
        public String name;
        public String url;
        public int type;
    }

    /** The pay button: payState 1 clickable, 2 disabled, 3 paying. */
    public class PayModel {
        public String buttonText;
        public int payState;
        public String payOrderNo;
        public int payStatus;
        public int payStyle;
        public String feeId;
    }

    /** The agreement line: its text, the link's text and page. */
    public class ProtocolModel {
        public String agreeText;
        public String linkText;
        public String link;
    }
}

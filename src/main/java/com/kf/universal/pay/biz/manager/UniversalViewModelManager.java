/*
 * Turns a backend PayInfo and its BasicBill, DetailBill and AgreementInfo parts into the
 * view-model objects a unified checkout screen shows: title strings, deduction rows, fee blocks,
 * pay-channel items, jump links, the pay button state and a protocol link. Every method is static,
 * and the only field is a constant, so callers can invoke the methods in any order. Each method
 * reads one slice of the input and builds fresh model objects. DeductionItemModel, JumpModel,
 * PayModel and ProtocolModel are created through a UniversalViewModel instance, so one must be
 * passed in, while FeeModel is created directly.
 */
package com.kf.universal.pay.biz.manager;

import android.content.Context;
import android.text.TextUtils;

import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.biz.util.UnipayTextUtil;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.sdk.method.model.ActionType;
import com.kf.universal.pay.sdk.method.model.AgreementInfo;
import com.kf.universal.pay.sdk.method.model.BasicBill;
import com.kf.universal.pay.sdk.method.model.DeductionInfo;
import com.kf.universal.pay.sdk.method.model.DetailBill;
import com.kf.universal.pay.sdk.method.model.GoodsInfo;
import com.kf.universal.pay.sdk.method.model.PayInfo;
import com.kf.universal.pay.sdk.method.model.UniversalPayChannelResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责将后台下发的PayInfo转化为统一收银和子类需要的数据对象
 */
public class UniversalViewModelManager {
    public static String getTitleModel(Context context, PayInfo orderInfo) {
        /*
        支付中心标题
         1.如果payEntry传输的title不为空
         2.如果prepay传输的extra中ex_prepay_title_text不为空
         3.兜底title
         */
        String title = "";
        if (!TextUtils.isEmpty(orderInfo.pay_title)) {
            title = orderInfo.pay_title;
        }

        if (orderInfo.billBasic != null && orderInfo.billBasic.extra != null && orderInfo.billBasic.extra.size() > 0) {
            // The cast throws if the stored value is not a String. In that case the assignment is
            // skipped and the title keeps the pay_title value.
            try {
                title = (String) orderInfo.billBasic.extra.get("ex_prepay_title_text");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        title = TextUtils.isEmpty(title) ? context.getString(R.string.universal_title) : title;

        return title;
    }

    /**
     * Follows the same order as getTitleModel: a non-empty extra map overrides pay_title_detail.
     * There is no default here, so the result can be empty or null.
     */
    public static String getTitleDetailModel(Context context, PayInfo orderInfo) {
        // 如果都没有,那么隐藏
        String titleDetail = "";

        /*
         如果payEntry传输的pay_title_detail不为空
         如果extra中ex_prepay_subtitle_text不为空
         */
        if (!TextUtils.isEmpty(orderInfo.pay_title_detail)) {
            titleDetail = orderInfo.pay_title_detail;
        }

        if (orderInfo.billBasic != null && orderInfo.billBasic.extra != null && orderInfo.billBasic.extra.size() > 0) {
            try {
                titleDetail = (String) orderInfo.billBasic.extra.get("ex_prepay_subtitle_text");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return titleDetail;
    }

    /**
     * Reads the same extra key as getTitleDetailModel but ignores pay_title_detail. It returns an
     * empty string when billBasic or its extra map is missing or empty.
     */
    public static String getSubTitleModel(PayInfo orderInfo) {
        String subTitle = "";
        if (orderInfo.billBasic != null && orderInfo.billBasic.extra != null && orderInfo.billBasic.extra.size() > 0) {
            try {
                subTitle = (String) orderInfo.billBasic.extra.get("ex_prepay_subtitle_text");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return subTitle;
    }


    /**
     * @return 抵扣项列表及预存渠道项
     */
    public static List<UniversalViewModel.DeductionItemModel> getTotalFeeList(Context context, UniversalViewModel universalViewModel, PayInfo orderInfo) {
        // Rows come out in a fixed order: every deduction in array order first, then any
        // prepaid-channel rows. If billDetail is null, the result is an empty list.
        List<UniversalViewModel.DeductionItemModel> totalFeeList = new ArrayList<>();

        if (orderInfo.billDetail != null) {
            if (orderInfo.billDetail.deductions != null) {
                DeductionInfo[] mDeductions = orderInfo.billDetail.deductions;
                List<UniversalViewModel.DeductionItemModel> cheapList = new ArrayList<>();
                for (DeductionInfo deductionInfo : mDeductions) {
                    UniversalViewModel.DeductionItemModel deductionItemModel =
                            universalViewModel.new DeductionItemModel();
                    refreshDeductionModel(context, deductionItemModel, deductionInfo);
                    cheapList.add(deductionItemModel);
                }
                totalFeeList.addAll(cheapList);
            }
        }

        if (orderInfo.billDetail != null && orderInfo.billDetail.internalChannels != null) {
            // 只展示预存渠道
            for (UniversalPayChannelResponse channelResponse : orderInfo.billDetail.internalChannels) {
                // Null entries are skipped. Only the channel whose id equals CHANNEL_PRE_PAY_ID
                // becomes a row, and it is not converted through refreshDeductionModel.
                if (channelResponse != null && channelResponse.channel_id == CHANNEL_PRE_PAY_ID) {
                    UniversalViewModel.DeductionItemModel deductionItemModel = universalViewModel.new DeductionItemModel();
                    deductionItemModel.name = channelResponse.name;
                    deductionItemModel.deduction = channelResponse.deduction;
                    // viewType 4 marks a prepaid-channel row, distinct from the 1 to 3 that
                    // refreshDeductionModel assigns to deduction rows.
                    deductionItemModel.viewType = 4;
                    totalFeeList.add(deductionItemModel);
                }

            }
        }
        return totalFeeList;
    }

    /**
     * Copies one DeductionInfo into a row model. It derives the row's layout type, jump url and
     * fallback amount text from the status, after forcing status 5 for types 2 and 3.
     */
    private static void refreshDeductionModel(Context context, UniversalViewModel.DeductionItemModel deductionItemModel, DeductionInfo deductionInfo) {
        int mType = deductionInfo.type;
        int mStatus = deductionInfo.status;
        if (mType == 2 || mType == 3) {
            // 类型2和3统一按状态5处理
            mStatus = 5;
        }

        // 有displayKey时使用其样式,否则使用名称和默认紫色
        if (deductionInfo.displayKey != null) {
            deductionItemModel.name = deductionInfo.displayKey.text;
            deductionItemModel.textColor = deductionInfo.displayKey.textColor;
            deductionItemModel.textBgColors = deductionInfo.displayKey.textBgColors;
            deductionItemModel.borderColor = deductionInfo.displayKey.borderColor;
            deductionItemModel.textMultiColor = deductionInfo.displayKey.textMultiColor;
        } else {
            deductionItemModel.name = deductionInfo.name;
            // Without displayKey, the row gets a fixed purple text colour and a one-element
            // background array. borderColor and textMultiColor are left untouched.
            deductionItemModel.textColor = "#7F00FF";
            deductionItemModel.textBgColors = new String[]{"#0D7f00ff"};
        }

        deductionItemModel.showCancelBtn = deductionInfo.showCancelBtn == 1;
        deductionItemModel.channelId = deductionInfo.channelId;

        if (!TextUtils.isEmpty(deductionInfo.info)) {
            // Wraps the info text in brackets, so info "abc" becomes "[abc]".
            deductionItemModel.info = "[" + deductionInfo.info + "]";
        }

        if (deductionInfo.deductionLeft != null) {
            // Both values are joined as text with deductionLeft first, not added as numbers.
            deductionItemModel.deduction = deductionInfo.deductionLeft + deductionInfo.deduction;
        } else {
            deductionItemModel.deduction = deductionInfo.deduction;
        }

        deductionItemModel.type = mType;
        deductionItemModel.status = mStatus;
        deductionItemModel.cost = deductionInfo.cost;

        deductionItemModel.couponId = deductionInfo.couponId;
        deductionItemModel.deductionId = deductionInfo.deduction_id;
        // viewType defaults to 1, and the switch below overrides it: adjusted status 1 or 5 gives
        // 2, status 2, 3 or 4 gives 3, and any other status keeps 1. For example, type 3 with
        // status 0 becomes status 5 and so viewType 2.
        deductionItemModel.viewType = 1;

        switch (mStatus) {
            case 1:
            case 5:
                deductionItemModel.viewType = 2;
                break;
            case 2:
            case 3:
            case 4:
                deductionItemModel.viewType = 3;
                break;
            default:
                break;
        }

        // The url is copied only for adjusted statuses 1, 2 and 3. A type 2 or 3 deduction
        // therefore never gets one, because its status was forced to 5.
        if (mStatus == 1 || mStatus == 3 || mStatus == 2) {
            deductionItemModel.url = deductionInfo.url;
        }

        // The fallback text is needed only when neither deductionLeft nor deduction produced text.
        // Because the raw status is used, a type 2 item with raw status 3 shows viewType 2 with
        // the no-voucher text.
        if (TextUtils.isEmpty(deductionItemModel.deduction)) {
            // 这里按原始状态而非调整后的状态选择文案
            if (deductionInfo.status == 1 || deductionInfo.status == 5) {
                // The cost is turned into a string by concatenation before being passed as the
                // format argument.
                deductionItemModel.deduction = context.getResources().getString(
                        R.string.universal_voucher_deduction_value, "" + deductionInfo.cost);
            } else if (deductionInfo.status == 2) {
                deductionItemModel.deduction = context.getResources().getString(R.string.universal_voucher_deduction_choose);
            } else if (deductionInfo.status == 3) {
                deductionItemModel.deduction = context.getResources().getString(R.string.universal_no_voucher);
            } else if (deductionInfo.status == 4) {
                deductionItemModel.deduction = context.getResources().getString(R.string.universal_not_support_voucher);
            } else {
                deductionItemModel.deduction = context.getResources().getString(R.string.universal_no_voucher);
            }
        }

        deductionItemModel.tag = deductionInfo.tag;
        deductionItemModel.tagIcon = deductionInfo.tag_icon;
        deductionItemModel.iconUrl = deductionInfo.iconUrl;
    }


    /**
     * FeeModel is built without the view-model instance. The title, value and subtitle come from
     * BasicBill getters, and img and desc are filled only when needPayFeeTextInfo exists.
     */
    public static UniversalViewModel.FeeModel getNeedFeelModel(UniversalViewModel universalViewModel, BasicBill basicBill) {
        UniversalViewModel.FeeModel feeModel = new UniversalViewModel.FeeModel();
        feeModel.title = basicBill.getFeeTitle();
        feeModel.value = basicBill.getFeeValue();
        feeModel.subtitle = basicBill.getFeeSubtitle();

        if (basicBill.needPayFeeTextInfo != null) {
            feeModel.img = basicBill.needPayFeeTextInfo.img;
            feeModel.desc = basicBill.needPayFeeTextInfo.desc;
        }

        // 拼车返现金额
        feeModel.carpoolRebateText = basicBill.carpoolRebateText;

        return feeModel;
    }

    /**
     * Unlike getNeedFeelModel, the title comes from the totalFeeTitle field rather than
     * getFeeTitle. No image, description or rebate text is set.
     */
    public static UniversalViewModel.FeeModel getPrePayFeelModel(UniversalViewModel universalViewModel, BasicBill basicBill) {
        UniversalViewModel.FeeModel feeModel = new UniversalViewModel.FeeModel();
        feeModel.title = basicBill.totalFeeTitle;
        feeModel.value = basicBill.getFeeValue();
        feeModel.subtitle = basicBill.getFeeSubtitle();
        return feeModel;
    }

    /**
     * Same as getPrePayFeelModel except the value comes from getTopFeeValue.
     */
    public static UniversalViewModel.FeeModel getPrePayTopFeelModel(UniversalViewModel universalViewModel, BasicBill basicBill) {
        UniversalViewModel.FeeModel feeModel = new UniversalViewModel.FeeModel();
        feeModel.title = basicBill.totalFeeTitle;
        feeModel.value = basicBill.getTopFeeValue();
        feeModel.subtitle = basicBill.getFeeSubtitle();
        return feeModel;
    }

    /**
     * Used by getTotalFeeList to pick out the single prepaid channel to show among the deduction
     * rows.
     */
    private static final int CHANNEL_PRE_PAY_ID = 2001;

    /**
     * Internal channels are kept only if isPlatformPayChannel accepts their id, and external ones
     * only if isThirdPayChannel does. Internal items come first, and each group keeps its array
     * order.
     */
    public static List<UniversalPayItemModel> getPayChannelsModel(Context context, DetailBill detailBill) {
        List<UniversalPayItemModel> payChannelList = new ArrayList<>();

        UniversalPayChannelResponse[] internalChannels = detailBill.internalChannels;
        UniversalPayChannelResponse[] externalChannels = detailBill.externalChannels;
        if (internalChannels != null) {
            for (UniversalPayChannelResponse channel : internalChannels) {
                if (UniversalPayChannelManager.isPlatformPayChannel(channel.channel_id)) {
                    UniversalPayItemModel itemModel = getChannelModelByResponse(context, channel);
                    payChannelList.add(itemModel);
                }
            }
        }

        if (externalChannels != null) {
            for (UniversalPayChannelResponse channel : externalChannels) {
                if (UniversalPayChannelManager.isThirdPayChannel(channel.channel_id)) {
                    UniversalPayItemModel itemModel = getChannelModelByResponse(context, channel);
                    payChannelList.add(itemModel);
                }
            }
        }

        return payChannelList;
    }

    /**
     * Maps one channel response onto a list item, building the descriptive lines from info,
     * balance and marketing text.
     */
    private static UniversalPayItemModel getChannelModelByResponse(Context context, UniversalPayChannelResponse response) {
        UniversalPayItemModel itemModel = new UniversalPayItemModel();
        itemModel.id = response.channel_id;
        itemModel.url = response.url;

        // A non-empty flags array takes priority, and its first entry is used as the icon URL
        // instead of icon.
        if (response.flags != null && response.flags.length > 0) {
            itemModel.iconURL = response.flags[0];
        } else {
            itemModel.iconURL = response.icon;
        }

        itemModel.name = response.name;
        // Info text wins. Otherwise a positive balance is formatted into the balance string, and a
        // zero or negative balance leaves descFirstLine unset.
        if (!TextUtils.isEmpty(response.info)) {
            itemModel.descFirstLine = response.info;
        } else if (response.balance > 0) {
            itemModel.descFirstLine = context.getString(R.string.universal_balanceDes_balance,
                    UnipayTextUtil.format(response.balance));
        }

        // Marketing text joins the first line after two spaces when one exists, so "A" plus "B"
        // gives "A  B". Otherwise it goes into marketDesc on its own.
        if (!TextUtils.isEmpty(response.marketing_text)) {
            if (TextUtils.isEmpty(itemModel.descFirstLine)) {
                itemModel.marketDesc = response.marketing_text;
            } else {
                itemModel.descFirstLine += "  " + response.marketing_text;
            }
        }

        itemModel.value = response.deduction;
        itemModel.descSecondLine = response.extension;
        itemModel.payNumber = response.channel_number;
        itemModel.canCancel = response.canCancel == 1;
        itemModel.setSelectState(response.selected, response.canSelect, response.level);
        itemModel.contracts = response.contracts;
        itemModel.agreementTitle = response.agreementTitle;
        itemModel.realNameStatus = response.realNameStatus;
        itemModel.needSign = response.needSign;

        // Only the value 1 hides the item; any other value shows it.
        itemModel.isHidden = (response.hidden == 1);
        // Third-party SDK fields stay unset when third_sdk_info is absent.
        if (response.third_sdk_info != null) {
            itemModel.merchantId = response.third_sdk_info.merchantId;
            itemModel.limitPay = response.third_sdk_info.limitPay;
            itemModel.saleScene = response.third_sdk_info.saleScene;
            itemModel.cashierAppId = response.third_sdk_info.cashierAppId;
            itemModel.orderId = response.third_sdk_info.orderId;
        }

        itemModel.signGuideModel = response.signGuideModel;

        return itemModel;
    }

    /**
     * Produces one JumpModel per ActionType in array order, and an empty list when actionTypes is
     * null.
     */
    public static List<UniversalViewModel.JumpModel> getJumpListModel(BasicBill basicBill, UniversalViewModel universalViewModel) {
        List<UniversalViewModel.JumpModel> jumpModels = new ArrayList<>();

        ActionType[] actionTypes = basicBill.actionTypes;
        if (actionTypes == null) {
            return jumpModels;
        }

        for (ActionType actionType : actionTypes) {
            UniversalViewModel.JumpModel jumpModel = universalViewModel.new JumpModel();
            jumpModel.name = actionType.name;
            jumpModel.url = actionType.url;
            jumpModel.type = actionType.type;
            jumpModels.add(jumpModel);
        }

        return jumpModels;
    }

    public static UniversalViewModel.PayModel getPayBtnModel(DetailBill detailBill, UniversalViewModel universalViewModel) {
        UniversalViewModel.PayModel payButtonModel = universalViewModel.new PayModel();
        payButtonModel.buttonText = detailBill.payBtnTitle;
        // Any positive payEnable gives payState 1. Zero or a negative value gives 2.
        if (detailBill.payEnable > 0) {
            payButtonModel.payState = 1;
        } else {
            payButtonModel.payState = 2;
        }

        return payButtonModel;
    }

    /**
     * @return 应付金额文本与右侧描述的拼接
     */
    public static String getPayFee(PayInfo orderInfo) {
        // Null parts are replaced with empty strings so that "null" is never concatenated. A
        // missing billBasic gives an empty result.
        String payFee = "";
        if (orderInfo.billBasic != null) {
            String payFeeName = orderInfo.billBasic.shouldPayFeeText == null ? "" : orderInfo.billBasic.shouldPayFeeText;
            String payFeeValue = orderInfo.billBasic.payFeeDescRight == null ? "" : orderInfo.billBasic.payFeeDescRight;
            payFee = payFeeName + payFeeValue;
        }
        return payFee;
    }

    /**
     * 获取营销优惠金额
     */
    public static long getPromoFee(PayInfo orderInfo) {
        // Returns 0 when billBasic is missing.
        long promoFee = 0;

        if (orderInfo.billBasic != null) {
            promoFee = orderInfo.billBasic.promoFee;
        }
        return promoFee;
    }

    /**
     * 获取当前应付金额
     */
    public static long getShouldPayFee(PayInfo orderInfo) {
        // Returns 0 when billBasic is missing, which confirmArrivalStyle treats as nothing to pay.
        long totalFee = 0;

        if (orderInfo.billBasic != null) {
            totalFee = orderInfo.billBasic.shouldPayFee;
        }
        return totalFee;
    }

    //签署授权的url
    public static UniversalViewModel.ProtocolModel getProtocolModel(AgreementInfo agreementInfo, UniversalViewModel
            universalViewModel) {
        // Returns null when there is no agreement or no contracts. Otherwise only the first
        // contract's url and name become the link.
        if (agreementInfo == null) {
            return null;
        }
        UniversalViewModel.ProtocolModel protocolModel = universalViewModel.new ProtocolModel();
        protocolModel.agreeText = agreementInfo.agreeText;

        if (agreementInfo.contracts == null || agreementInfo.contracts.size() == 0) {
            return null;
        }
        protocolModel.link = agreementInfo.contracts.get(0).url;
        protocolModel.linkText = agreementInfo.contracts.get(0).name;
        return protocolModel;
    }

    /**
     * Scans goodsList in order and returns the first item whose type is 1, 7 or 11. It returns
     * null if there is none or the list is empty.
     */
    public static GoodsInfo getGoodsInfo(PayInfo orderInfo) {
        GoodsInfo searchResult = null;
        if (orderInfo.goodsList != null && orderInfo.goodsList.length > 0) {
            for (GoodsInfo goodsInfo : orderInfo.goodsList) {
                if (goodsInfo.type == 1) {
                    searchResult = goodsInfo;
                    break;
                } else if (goodsInfo.type == 7) {
                    searchResult = goodsInfo;
                    break;
                } else if (goodsInfo.type == 11) {
                    searchResult = goodsInfo;
                    break;
                }
            }
        }
        return searchResult;
    }

    public static boolean confirmArrivalStyle(PayInfo orderInfo, int arrivalMode) {
        // Checks the lowest bit of arrivalMode and requires a should-pay fee of exactly 0. For
        // example, mode 3 with fee 0 returns true, while mode 2 returns false whatever the fee.
        if ((arrivalMode & 0x01) == 1 && getShouldPayFee(orderInfo) == 0) {
            return true;
        }
        return false;
    }
}

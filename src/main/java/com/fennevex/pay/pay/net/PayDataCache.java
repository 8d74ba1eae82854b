package com.fennevex.pay.pay.net;

import com.fennevex.pay.pay.model.FinPayGetPayInfo;

/** The pay info the server gave last. */
public final class PayDataCache {
    private static final PayDataCache INSTANCE = new PayDataCache();
    private FinPayGetPayInfo payInfo;

    public static PayDataCache getInstance() {
        return INSTANCE;
    }

    void setPayInfo(FinPayGetPayInfo payInfo) {
        this.payInfo = payInfo;
    }

    /** The last pay info, null before one came. */
    public FinPayGetPayInfo getPayInfo() {
        return payInfo;
    }

    /** The pay type the last pay info chose, "" before one came. */
    public String getPayTypeDetail() {
        FinPayGetPayInfo info = payInfo;
        if (info == null || info.extra_info == null || info.extra_info.pay_type_detail == null) {
            return "";
        }
        return info.extra_info.pay_type_detail;
    }

    /** The bind-card page of the last pay info, else null. */
    public String getBindCardUrl() {
        FinPayGetPayInfo info = payInfo;
        if (info == null || info.extra_info == null || info.extra_info.bindCardInfo == null) {
            return null;
        }
        return info.extra_info.bindCardInfo.bind_card_url;
    }
}

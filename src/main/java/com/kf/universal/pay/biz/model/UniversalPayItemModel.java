package com.kf.universal.pay.biz.model;

import com.kf.universal.pay.sdk.method.model.ContractModel;
import com.kf.universal.pay.sdk.method.model.SignGuideModel;

import java.util.List;

/** A pay channel row on a pay page. */
public class UniversalPayItemModel {
    public int id;
    public String url;
    public String iconURL;
    public String name;
    public String descFirstLine;
    public String descSecondLine;
    public String marketDesc;
    public String value;
    public String payNumber;
    public boolean canCancel;
    public List<ContractModel> contracts;
    public String agreementTitle;
    public String realNameStatus;
    public int needSign;
    public boolean isHidden;
    public String merchantId;
    public String limitPay;
    public String saleScene;
    public String cashierAppId;
    public String orderId;
    public SignGuideModel signGuideModel;
    /** 1 chosen, 2 can be chosen, 3 can't be chosen (its row opens its page). */
    public int type;
    private int status;

    /** A chosen channel (1), one that can be chosen (2) or not (3); level is the server's order. */
    public void setSelectState(int selected, int canSelect, int level) {
        status = selected;
        if (selected == 1) {
            type = 1;
        } else if (canSelect == 1) {
            type = 2;
        } else {
            type = 3;
        }
    }

    /** The row's state as the pay page sets it (5 while it loads); until then its selection's. */
    private Integer state;

    /** 1 selected, 2 can be chosen, 0 can't; or what the page set (3 opens a page, 4 plain, 5 loading). */
    public int getState() {
        if (state != null) {
            return state;
        }
        return type == 1 ? 1 : type == 2 ? 2 : 0;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getItemType() {
        return type;
    }

    /** 1 when the channel is chosen. */
    public int getSelectStatus() {
        return status;
    }
}

/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a real-name check's parameters.
 */
package com.unionpay.tsmservice.mi.request;

public class RealNameAuthenticationRequestParams extends RequestParams {
    private String merchantId;
    private String userName;
    private String walletPhoneNo;
    private String simNum;
    private String simNo;
    private String simNo2;
    private String rootFlag;
    private String sessionId;
    private String scene;
    private String userRealName;
    private String userIDCard;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWalletPhoneNo() {
        return walletPhoneNo;
    }

    public void setWalletPhoneNo(String walletPhoneNo) {
        this.walletPhoneNo = walletPhoneNo;
    }

    public String getSimNum() {
        return simNum;
    }

    public void setSimNum(String simNum) {
        this.simNum = simNum;
    }

    public String getSimNo() {
        return simNo;
    }

    public void setSimNo(String simNo) {
        this.simNo = simNo;
    }

    public String getSimNo2() {
        return simNo2;
    }

    public void setSimNo2(String simNo2) {
        this.simNo2 = simNo2;
    }

    public String getRootFlag() {
        return rootFlag;
    }

    public void setRootFlag(String rootFlag) {
        this.rootFlag = rootFlag;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getUserIDCard() {
        return userIDCard;
    }

    public void setUserIDCard(String userIDCard) {
        this.userIDCard = userIDCard;
    }
}

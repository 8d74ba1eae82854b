package com.kf.universal.pay.sdk.method.model;

/** A channel's guide to sign for password-free payment, shown before paying with it. */
public class SignGuideModel {
    public int channelId;
    public String title;
    public String subTitle;
    public String bubbleText;
    public String imageUrl;
    public String logoUrl;
    public String buttonText;
    public String directButtonText;
    public int isAllowance;
    /** The guide's text; a channel without one shows no guide. */
    public String guideInfo;
    public boolean isSigned;

    /** Ticked on the pay page once its channel is signed. */
    private boolean checked;

    public int getChannelId() {
        return channelId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getGuideText() {
        return guideInfo;
    }
}

package com.didi.sdk.keyreport.unity;

import android.content.Context;

import com.didi.sdk.keyreport.vote.ButtonInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The key-report kit's verification question: what the navigation
 * asks the driver to confirm, who is asked, the two answer buttons and, once closed, the answer.
 */
public class VerificationEventParam {
    public String route_id;
    public String order_id;
    public String userId;
    public int userType;
    public double userLocLat;
    public double userLocLng;
    public int mid;
    public int mType;
    public String mDialogTitilValue;
    public String mDialogTitileIconUrl;
    public List<ButtonInfo> buttonList = new ArrayList<>();
    public String phone;
    public String productId;
    public String accKey;
    public String appVersion;
    public String requesterType;
    public String token;
    public String imei;
    public boolean isNightMode;
    public int duration;
    public int result;

    /** One answer button: its label and the result code a tap gives. */
    public static class Button {
        public final String text;
        public final int resultCode;

        Button(String text, int resultCode) {
            this.text = text;
            this.resultCode = resultCode;
        }
    }

    /** The first of the mission's buttons; an empty label (the layout's own) when there is none. */
    public Button getLeftButton(Context context) {
        return button(0);
    }

    /** The second of the mission's buttons; an empty label (the layout's own) when there is none. */
    public Button getRightButton(Context context) {
        return button(1);
    }

    private Button button(int index) {
        if (buttonList != null && buttonList.size() > index && buttonList.get(index) != null) {
            ButtonInfo info = buttonList.get(index);
            return new Button(info.title, info.value);
        }
        return new Button("", index);
    }
}

/*
 * Supplies the title, subtitle and spoken text for the passenger-cancel order card. Each getter
 * reads the remote toggle named by FO_CFG_NAME. It returns the toggle's string parameter when the
 * toggle allows it and the value passes the isEmpty check. In every other case it returns a
 * bundled string resource.
 */
package com.didi.sdk.business.core.broadorder.view.apollo;

import android.content.Context;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.tools.utils.StringUtils;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;

/**
 * 乘客取消卡文案
 */
public class CancelCardTexts {

    /**
     * Toggle name that getToggle looks up again on every getter call; nothing is cached in this
     * class.
     */
    private static final String FO_CFG_NAME = "hhdriver_passenger_cancel_card_text";

    private static ApolloToggle2 getToggle() {
        return ConfigCenter.getInstance().getToggle(FO_CFG_NAME);
    }

    public static String getTitle(Context context) {
        ApolloToggle2 toggle = getToggle();
        if (toggle.isAllow()) {
            ApolloParams apolloParams = toggle.getParams();
            if (apolloParams != null) {
                String title = (String) apolloParams.getValue("title", null);
                if (!StringUtils.isEmpty(title)) {
                    return title;
                }
            }
        }
        return context.getResources().getString(R.string.hh_broadorder_msg_order_card_cancel);
    }

    public static String getSubTitle(Context context) {
        ApolloToggle2 toggle = getToggle();
        if (toggle.isAllow()) {
            ApolloParams apolloParams = toggle.getParams();
            if (apolloParams != null) {
                // Unlike title and tts, the default for a missing key is "" rather than null, and
                // it reaches the same isEmpty check that leads to the resource fallback.
                String title = (String) apolloParams.getValue("subtitle", "");
                if (!StringUtils.isEmpty(title)) {
                    return title;
                }
            }
        }
        // Subtitle and tts share this one fallback resource.
        return context.getResources().getString(R.string.hh_broadorder_cancel_tips_msg);
    }

    public static String getTts(Context context) {
        ApolloToggle2 toggle = getToggle();
        if (toggle.isAllow()) {
            ApolloParams apolloParams = toggle.getParams();
            if (apolloParams != null) {
                String title = (String) apolloParams.getValue("tts", null);
                if (!StringUtils.isEmpty(title)) {
                    return title;
                }
            }
        }
        return context.getResources().getString(R.string.hh_broadorder_cancel_tips_msg);
    }

}

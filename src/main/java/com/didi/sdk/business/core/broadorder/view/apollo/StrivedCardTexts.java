/*
 * Supplies the title, subtitle and spoken text for the grabbed-order card from the remote toggle
 * named by FO_CFG_NAME. Each getter uses the toggle's string parameter only when the toggle allows
 * it, parameters exist and the value passes the isEmpty check, and it logs the chosen value under
 * LOG_PREFIX. In any other case it returns a bundled string resource without logging. The flow
 * matches CancelCardTexts but uses its own toggle and title resource.
 */
package com.didi.sdk.business.core.broadorder.view.apollo;

import android.content.Context;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.tools.utils.StringUtils;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;

/**
 * 抢单卡标题、副标题及播报文案
 */
public class StrivedCardTexts {

    private static final String FO_CFG_NAME = "hhdriver_strived_card_text";
    /**
     * Prefix that marks these log lines, so each value taken from the config can be traced to this
     * class.
     */
    private static final String LOG_PREFIX = "BroadOrderStrivedApollo -> ";

    private static ApolloToggle2 getToggle() {
        return ConfigCenter.getInstance().getToggle(FO_CFG_NAME);
    }

    public static String getTitle(Context context) {
        ApolloToggle2 toggle = getToggle();
        if (toggle.isAllow()) {
            ApolloParams apolloParams = toggle.getParams();
            if (apolloParams != null) {
                // The cast assumes the config value is a string; a value of any other type throws
                // ClassCastException.
                String title = (String) apolloParams.getValue("title", null);
                if (!StringUtils.isEmpty(title)) {
                    Logger.getInstance().info(LOG_PREFIX + "title: " + title);
                    return title;
                }
            }
        }
        return context.getResources().getString(R.string.hh_broadorder_msg_order_card_strived);
    }

    public static String getSubTitle(Context context) {
        ApolloToggle2 toggle = getToggle();
        if (toggle.isAllow()) {
            ApolloParams apolloParams = toggle.getParams();
            if (apolloParams != null) {
                String title = (String) apolloParams.getValue("subtitle", "");
                if (!StringUtils.isEmpty(title)) {
                    Logger.getInstance().info(LOG_PREFIX + "subTitle: " + title);
                    return title;
                }
            }
        }
        // Subtitle and tts fall back to the same resource that CancelCardTexts uses; only the
        // title resource differs.
        return context.getResources().getString(R.string.hh_broadorder_cancel_tips_msg);
    }

    public static String getTts(Context context) {
        ApolloToggle2 toggle = getToggle();
        if (toggle.isAllow()) {
            ApolloParams apolloParams = toggle.getParams();
            if (apolloParams != null) {
                String title = (String) apolloParams.getValue("tts", null);
                if (!StringUtils.isEmpty(title)) {
                    Logger.getInstance().info(LOG_PREFIX + "tts: " + title);
                    return title;
                }
            }
        }
        return context.getResources().getString(R.string.hh_broadorder_cancel_tips_msg);
    }

}

package com.didi.onehybrid;

import android.content.Context;

import com.didi.onehybrid.business.web.WebDelegate;
import com.didi.onehybrid.model.ThirdPageReminderData;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a business tells the web container about itself; the defaults hold for a business that
 * says nothing.
 */
public class BusinessAgent {

    protected final Context mContext;

    public BusinessAgent(Context context) {
        mContext = context;
    }

    public boolean isAllowed(Context context, String value) {
        return true;
    }

    public String getKey() {
        return null;
    }

    public boolean shouldIntercept(Context context, String url) {
        return false;
    }

    public boolean isWhiteUrl(Context context, String url) {
        return false;
    }

    /** The app's language changed: a business puts it on its pages. */
    public void refreshAppLocale(Context context) {
    }

    public String getBusinessUA() {
        return "";
    }

    public Map<String, String> getCommonHeaders() {
        return new HashMap<>();
    }

    public String addCommonQuery(String url) {
        return url;
    }

    public String getUserPhone() {
        return "";
    }

    public List<String> getWhiteHost() {
        return Collections.emptyList();
    }

    public boolean shouldInterceptThirdUrl() {
        return false;
    }

    public ThirdPageReminderData getThirdPageReminderData(Context context) {
        return new ThirdPageReminderData();
    }

    public WebDelegate.ThirdHostInterceptListener getHostInterceptListener() {
        return null;
    }
}

package com.didi.onehybrid.business.web;

import android.net.Uri;
import android.text.TextUtils;

import com.didi.onehybrid.api.core.IWebView;
import com.didi.onehybrid.util.log.FusionLog;

/**
 * A page's web view delegate as its function items reach it (kept on the page's view under
 * "webDelegate"): it hears whether the safety check takes a navigation for one that leaves the page.
 * A page that shows a reminder for such a navigation overrides {@link #onInterceptResult}.
 */
public class WebDelegate {

    private static final String TAG = "WebDelegate";

    public void onInterceptResult(IWebView view, boolean intercept, String url) {
        FusionLog.log(TAG, "intercept " + intercept + ": " + url);
    }

    /** A navigation from the page at {@code url} to a page on another host. */
    public static boolean isRedirectUrl(String url, String subUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(subUrl)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String subHost = Uri.parse(subUrl).getHost();
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(subHost) && !host.equalsIgnoreCase(subHost);
    }

    /** Hears a page's navigation to another party's host (the host's own listener). */
    public interface ThirdHostInterceptListener {
    }
}

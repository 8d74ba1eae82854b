package com.didi.onehybrid.api.core;

import android.view.View;

/**
 * The web container kit's web view abstraction, with the members the container's
 * files call: the page's url, the platform view that shows it, its settings and clients.
 */
public interface IWebView {
    String getUrl();

    /** The url the page was first asked for, before redirects. */
    String getOriginalUrl();

    /** A copy of the page's history. */
    com.didi.onehybrid.api.wrapper.IWebBackForwardList copyBackForwardLists();

    /** What a page keeps on its view under a key (its web delegate under "webDelegate"). */
    Object getExtraData(String key);

    View getView();

    /** The page the view shows in, when it is an activity's. */
    android.app.Activity getActivity();

    void loadUrl(String url);

    void evaluateJavascript(String script, com.didi.onehybrid.api.wrapper.IValueCallback<String> callback);

    void removeJavascriptInterface(String name);

    void setWebContentsDebugEnabled(boolean enabled);

    IWebSettings getWebSettings();

    void setWebViewClient(IWebViewClient client);

    void setWebChromeClient(IWebChromeClient client);
}

package com.didi.onehybrid.api.core;

import android.view.View;

/**
 * Stand-in for the web container kit's web view abstraction, with the members the container's
 * files call: the page's url, the platform view that shows it, its settings and clients.
 */
public interface IWebView {
    String getUrl();

    View getView();

    void removeJavascriptInterface(String name);

    void setWebContentsDebugEnabled(boolean enabled);

    IWebSettings getWebSettings();

    void setWebViewClient(IWebViewClient client);

    void setWebChromeClient(IWebChromeClient client);
}

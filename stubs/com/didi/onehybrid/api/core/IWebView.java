package com.didi.onehybrid.api.core;

import android.view.View;

/**
 * Stand-in for the web container kit's web view abstraction, with the members the container's
 * files call: the page's url and the platform view that shows it.
 */
public interface IWebView {
    String getUrl();

    View getView();
}

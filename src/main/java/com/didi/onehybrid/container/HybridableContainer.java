package com.didi.onehybrid.container;

import android.app.Activity;

/**
 * What a bridge module sees of the page that called it.
 */
public interface HybridableContainer {
    Activity getActivity();

    FusionWebView getWebView();

    Object getExportModuleInstance(Class<?> exportClass);

    UpdateUIHandler getUpdateUIHandler();
}

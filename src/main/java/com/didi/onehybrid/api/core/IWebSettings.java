/*
 * The web container kit's web settings: the platform web view settings that the
 * container sets, in the kit's view-independent type.
 */
package com.didi.onehybrid.api.core;

import android.content.Context;

public interface IWebSettings {

    enum PluginState { ON, ON_DEMAND, OFF }

    enum RenderPriority { NORMAL, HIGH, LOW }

    void setPluginState(PluginState state);

    void setJavaScriptEnabled(boolean enabled);

    boolean getJavaScriptEnabled();

    void setAllowFileAccess(boolean allow);

    void setLoadsImagesAutomatically(boolean load);

    void setUseWideViewPort(boolean use);

    void setBuiltInZoomControls(boolean enabled);

    void setDefaultTextEncodingName(String encoding);

    void setDomStorageEnabled(boolean enabled);

    void setCacheMode(int mode);

    void setJavaScriptCanOpenWindowsAutomatically(boolean flag);

    void setRenderPriority(RenderPriority priority);

    void setMixedContentMode(int mode);

    void setBlockNetworkImage(boolean flag);

    boolean getBlockNetworkImage();

    void setUserAgentString(String ua);

    String getUserAgentString();

    String getDefaultUserAgent(Context context);
}

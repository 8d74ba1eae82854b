package com.sdk.poibase;

import android.app.Activity;

/**
 * Receives an activity result along with the activity it came from.
 */
public interface ActivityRequestListener {

    /**
     * @param requestCode 请求code
     * @param resultCode 结果code
     * @param fromActivity 来自哪个页面
     */
    void onActivityResult(int requestCode, int resultCode, Activity fromActivity);

    /**
     * The address page's search state: 0 results shown, 1 the request failed, 2 nothing found;
     * headerBottom is the bottom edge of the page's header on screen, in px.
     */
    void onSearchStatusChanged(int status, int headerBottom, Activity fromActivity);

}

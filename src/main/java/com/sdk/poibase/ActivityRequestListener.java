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

}

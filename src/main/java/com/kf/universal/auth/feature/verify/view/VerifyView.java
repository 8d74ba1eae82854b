/*
 * Contract a host uses to drive a verify view: set the param and callback, call show, then call
 * onDetach to release.
 */
package com.kf.universal.auth.feature.verify.view;

import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.VerifyParam;

public interface VerifyView {

    void setVerifyParam(VerifyParam param);

    void show();

    void setVerifyCallback(VerifyCallback callback);

    void onDetach();

    int getCheckedChannelId();

    void hide();

}

package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * The business kit's agreement signing: an agreement the driver has ticked is signed with the
 * server at once; one not yet ticked is shown first (its title, content and tick tip) on the page
 * in front, and signed when the driver agrees there. The callback hears the dialog shown, the
 * driver's refusal and the signing's outcome (errno 0 signed).
 */
public final class PrivacyProtocolManager {
    public static final String SIGN_PATH = "dSignAgreement/index";

    private static final PrivacyProtocolManager INSTANCE = new PrivacyProtocolManager();

    private PrivacyProtocolManager() {
    }

    public static PrivacyProtocolManager getInstance() {
        return INSTANCE;
    }

    public void signAgreement(PrivacyProtocolServiceProvider.SignParams params,
                              PrivacyProtocolServiceProvider.PrivacyProtocolShowCallback callback) {
        if (params.isAgreed) {
            sign(params, callback);
            return;
        }
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            callback.onSignFailed();
            return;
        }
        String message = params.subtitle == null ? params.content
                : params.content == null ? params.subtitle : params.subtitle + "\n" + params.content;
        new AlertDialog.Builder(activity)
                .setTitle(params.title)
                .setMessage(params.checkTip == null ? message : message + "\n" + params.checkTip)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> sign(params, callback))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onRefused())
                .show();
        callback.onDialogShown();
    }

    private void sign(PrivacyProtocolServiceProvider.SignParams params,
                      PrivacyProtocolServiceProvider.PrivacyProtocolShowCallback callback) {
        NetRequest request = new NetRequest.Builder()
                .setPath(SIGN_PATH)
                .setPost(true)
                .withAuth(true)
                .addParam("agreement_id", params.agreementId == null ? "" : params.agreementId)
                .addParam("sign_id", params.signId == null ? "" : params.signId)
                .build();
        NetManager.getInstance().send(request, new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                if (response != null && response.errno == 0) {
                    callback.onSignSucceed();
                } else {
                    callback.onSignFailed();
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                callback.onSignFailed();
            }
        });
    }
}

/*
 * Opens the identity-certification page and checks whether the account still needs certification.
 * openCertification shows a network error for an empty url and ignores a repeat call within 500 ms
 * of the last accepted one. Otherwise it hands the url, the LoginStore token, a two-letter
 * language code and the scene code to CertificationLauncher. checkIdentityStatus asks the server
 * for the status and moves the flow to the certification state when the reply has errno 0 and
 * status 0.
 */
package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.base.hundredthirtysixqveafzck.RequestState;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.NetOptions;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.response.IdentityStatusResponse;
import com.didi.unifylogin.base.view.contract.LoginBaseView;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.CertificationLauncher;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.callback.BaseResponseCallback;

public class IdentityCertificationPresenter extends BasePresenter<LoginBaseView> implements Contract.TicketView {

    /**
     * Time in milliseconds of the last accepted openCertification call; it starts at 0, so the
     * first call always passes the 500 ms check.
     */
    private long lastOpenTime = 0;

    public IdentityCertificationPresenter(LoginBaseView ticketView, Context context) {
        super(ticketView, context);
    }

    @Override
    public void openCertification(String url) {
        if (TextUtils.isEmpty(url)) {
            view.showError(R.string.login_unify_net_error);
            LoginLogger.log(tag + "openCertification() url is empty");
        } else {
            //注意防抖
            if (System.currentTimeMillis() - lastOpenTime < 500) {
                // Example: a second tap 300 ms after an accepted one returns here without opening
                // the page, and lastOpenTime keeps the earlier time.
                return;
            }
            lastOpenTime = System.currentTimeMillis();
            // Defaults to "zh" when no NetOptions are set; otherwise the NetOptions language is
            // cut to its first two characters, e.g. "en-US" becomes "en", and a null or empty
            // value is passed on unchanged.
            String language = "zh";
            NetOptions options = RequestState.getOptions();
            if (options != null) {
                language = options.getLanguage();
                if (!TextUtils.isEmpty(language) && language.length() > 2)
                    language = language.substring(0, 2);
            }
            CertificationLauncher.start(view.getHostActivity(),
                    url, LoginStore.getInstance().getToken(), language, getSceneCode());
        }
    }

    @Override
    public void checkIdentityStatus() {
        view.setError(null);
        SimpleParam param = new SimpleParam(context, getSceneCode())
                .setToken(LoginStore.getInstance().getToken());
        LoginModel.getInstance(context).getIdentityStatus(param, new BaseResponseCallback<IdentityStatusResponse>(view) {
            @Override
            protected boolean handleResponse(IdentityStatusResponse response) {
                // On errno 0 only status 0 starts certification, and any other status returns true
                // with no further step; a nonzero errno returns false to BaseResponseCallback.
                if (response.errno == 0) {
                    if (response.status == 0) {
                        startCertification();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /** The account is not certified yet: its name and ID number are asked on the certification page. */
    private void startCertification() {
        setState(LoginState.STATE_CERTIFICATION);
    }
}
